package vn.prireto.tpf.repository;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;
import vn.prireto.tpf.domain.TBExampleStamp;

/**
 * Spring Data repository for the TBExampleStamp entity.
 */
@Repository
public interface TBExampleStampRepository extends JpaRepository<TBExampleStamp, Long>, JpaSpecificationExecutor<TBExampleStamp> {}
