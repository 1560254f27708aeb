/*
 * Data access for crops, plus a native query over the customer activity type table.
 */
package vn.prireto.tpf.repository;

import java.util.List;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;
import vn.prireto.tpf.domain.TBCrop;

/**
 * Spring Data repository for the TBCrop entity.
 */
@Repository
public interface TBCropRepository extends JpaRepository<TBCrop, Long> {
    /**
     * Plain SQL on tb_customer_activity_type, which no entity here maps; a null argument matches
     * no row, because SQL = null is never true, so the result is an empty list.
     */
    @Query(
        value = "select activity_type_id from tb_customer_activity_type where tb_customer_id = :customerId and tb_crop_type_id = :cropTypeId",
        nativeQuery = true
    )
    List<Long> findActivityTypeIdsByCustomerAndCropType(@Param("customerId") Long customerId, @Param("cropTypeId") Long cropTypeId);
}
