/*
 * Finds code details by their own code or by their batch's code.
 */
package vn.prireto.tpf.repository;

import java.util.List;
import java.util.Optional;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;
import vn.prireto.tpf.domain.TBCodeDetails;

/**
 * Spring Data repository for the TBCodeDetails entity.
 */
@Repository
public interface TBCodeDetailsRepository extends JpaRepository<TBCodeDetails, Long> {
    Optional<TBCodeDetails> findByCode(String code);

    /**
     * Joins through tbCode, matches its code value and sorts ascending by id, which is the order
     * the export writes rows in.
     */
    List<TBCodeDetails> findByTbCodeCodeOrderById(String tbCodeValue);
}
