/*
 * Transfer object for a crop: its id, its name, and the ids of its crop type and its customer;
 * TBCodeDTO nests it whole.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;

/**
 * A DTO for the TBCrop entity.
 */
public class TBCropDTO implements Serializable {

    private Long id;

    private String name;

    /**
     * Together with tbCustomerId, this matches the two arguments of
     * TBCropServiceImpl.getListActivityTypeIdByCustomerAndCropType.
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
