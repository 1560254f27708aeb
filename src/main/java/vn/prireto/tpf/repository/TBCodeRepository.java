/*
 * Data access for TBCode rows, with specification queries and lookup by code.
 */
package vn.prireto.tpf.repository;

import java.util.Optional;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;
import vn.prireto.tpf.domain.TBCode;

/**
 * Spring Data repository for the TBCode entity.
 */
@Repository
public interface TBCodeRepository extends JpaRepository<TBCode, Long>, JpaSpecificationExecutor<TBCode> {
    /**
     * Empty when no row matches; two matching rows make Spring Data throw.
     */
    Optional<TBCode> findByCode(String code);
}
