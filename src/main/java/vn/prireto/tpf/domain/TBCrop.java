/*
 * Maps one row of tb_crop: a named crop whose crop type and customer are plain id columns, not
 * associations.
 */
package vn.prireto.tpf.domain;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A crop of a customer.
 */
@Entity
@Table(name = "tb_crop")
public class TBCrop implements Serializable {

    /**
     * Assigned by the database on insert; TBCode joins to it through tb_crop_id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    /**
     * Together with tbCustomerId, this forms the pair of arguments that
     * TBCropRepository.findActivityTypeIdsByCustomerAndCropType takes to list activity type ids.
     */
    private Long tbCropTypeId;

    private Long tbCustomerId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getTbCropTypeId() {
        return tbCropTypeId;
    }

    public void setTbCropTypeId(Long tbCropTypeId) {
        this.tbCropTypeId = tbCropTypeId;
    }

    public Long getTbCustomerId() {
        return tbCustomerId;
    }

    public void setTbCustomerId(Long tbCustomerId) {
        this.tbCustomerId = tbCustomerId;
    }
}
