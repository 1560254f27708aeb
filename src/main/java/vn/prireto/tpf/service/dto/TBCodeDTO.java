/*
 * Transfer object for a batch code: its code text, description, quantity, image path, status and
 * expiry, the crop as a nested TBCropDTO, the example stamp id, and fields for creation and
 * modification.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;
import java.time.Instant;
import vn.prireto.tpf.domain.TBCodeStatusEnum;

/**
 * A DTO for the TBCode entity.
 */
public class TBCodeDTO implements Serializable {

    /**
     * A null id tells TBCodeServiceImpl.save that the code is new, and only then does it create
     * detail codes.
     */
    private Long id;

    /**
     * Each detail code is built from this text plus an underscore and a random 12-character
     * suffix.
     */
    private String code;

    private String description;

    /**
     * TBCodeServiceImpl.save reads this count from the saved entity to decide how many detail
     * codes to create.
     */
    private Integer quantity;

    private String pathImage;

    /**
     * updateStatusTBCode copies this value onto the stored code, together with modifiedById and
     * modifiedDate, and ignores every other field of the DTO.
     */
    private TBCodeStatusEnum status;

    private Instant expiredDate;

    /**
     * The crop is nested whole, while the example stamp is referenced only by tbExampleStampId.
     */
    private TBCropDTO tbCrop;

    private Long tbExampleStampId;

    private Long createdById;

    private Instant createdDate;

    /**
     * updateStatusTBCode writes this field and modifiedDate exactly as the caller sets them and
     * does not fill them in itself.
     */
    private Long modifiedById;

    private Instant modifiedDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getPathImage() {
        return pathImage;
    }

    public void setPathImage(String pathImage) {
        this.pathImage = pathImage;
    }

    public TBCodeStatusEnum getStatus() {
        return status;
    }

    public void setStatus(TBCodeStatusEnum status) {
        this.status = status;
    }

    public Instant getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(Instant expiredDate) {
        this.expiredDate = expiredDate;
    }

    public TBCropDTO getTbCrop() {
        return tbCrop;
    }

    public void setTbCrop(TBCropDTO tbCrop) {
        this.tbCrop = tbCrop;
    }

    public Long getTbExampleStampId() {
        return tbExampleStampId;
    }

    public void setTbExampleStampId(Long tbExampleStampId) {
        this.tbExampleStampId = tbExampleStampId;
    }

    public Long getCreatedById() {
        return createdById;
    }

    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    public Instant getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Instant createdDate) {
        this.createdDate = createdDate;
    }

    public Long getModifiedById() {
        return modifiedById;
    }

    public void setModifiedById(Long modifiedById) {
        this.modifiedById = modifiedById;
    }

    public Instant getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Instant modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
