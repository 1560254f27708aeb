/*
 * Data access for user details, found by login through jhi_user.
 */
package vn.prireto.tpf.repository;

import java.util.Optional;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import vn.prireto.tpf.domain.TBDetailUser;

/**
 * Spring Data repository for the TBDetailUser entity.
 */
@Repository
public interface TBDetailUserRepository extends JpaRepository<TBDetailUser, Long> {
    /**
     * Native join on user_id; the result is empty when the login is unknown or has no detail row,
     * and Spring Data throws if more than one row matches.
     */
    @Query(value = "select d.* from tb_detail_user d join jhi_user u on u.id = d.user_id where u.login = :login", nativeQuery = true)
    Optional<TBDetailUser> findOneByLogin(@Param("login") String login);
}
