package vn.prireto.tpf.repository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;
import vn.prireto.tpf.domain.TBActivityType;

/**
 * Spring Data repository for the TBActivityType entity.
 */
@Repository
public interface TBActivityTypeRepository extends JpaRepository<TBActivityType, Long> {}
