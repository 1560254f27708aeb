/*
 * Maps one row of tb_code: a batch of traceability codes for a crop, with its quantity, status,
 * expiry, stamp image and audit fields. The crop is mapped twice over the same tb_crop_id column,
 * once as an association and once as a read-only id. The example stamp and the users are kept as
 * plain ids.
 */
package vn.prireto.tpf.domain;

import java.io.Serializable;
import java.time.Instant;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A batch of traceability codes for a crop.
 */
@Entity
@Table(name = "tb_code")
public class TBCode implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Read back by TBCodeRepository.findByCode, whose Optional result throws if two rows share a
     * value.
     */
    private String code;

    private String description;

    /**
     * A wrapper, so it is null when unset; nothing here checks its range.
     */
    private Integer quantity;

    private String pathImage;

    /**
     * Stored as the constant's name, so reordering the enum is harmless, but renaming a constant
     * leaves old rows unreadable.
     */
    @Enumerated(EnumType.STRING)
    private TBCodeStatusEnum status;

    private Instant expiredDate;

    /**
     * This association owns tb_crop_id: setting tbCrop is what writes the column on insert and
     * update.
     */
    @ManyToOne
    @JoinColumn(name = "tb_crop_id")
    private TBCrop tbCrop;

    /**
     * A read-only mirror of tb_crop_id, filled when the row is loaded; setTbCropId changes only
     * the Java value and never the database.
     */
    @Column(name = "tb_crop_id", insertable = false, updatable = false)
    private Long tbCropId;

    /**
     * A plain id column; nothing here loads or checks the row it refers to.
     */
    private Long tbExampleStampId;

    private Long createdById;

    private Instant createdDate;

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

    public TBCrop getTbCrop() {
        return tbCrop;
    }

    public void setTbCrop(TBCrop tbCrop) {
        this.tbCrop = tbCrop;
    }

    public Long getTbCropId() {
        return tbCropId;
    }

    public void setTbCropId(Long tbCropId) {
        this.tbCropId = tbCropId;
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
