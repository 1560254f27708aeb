/*
 * Transfer object for one detail code of a batch: its code text, status, scan count, last update
 * time, parent code id, and who modified it and when.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;
import java.time.Instant;
import vn.prireto.tpf.domain.TBCodeStatusEnum;

/**
 * A DTO for the TBCodeDetails entity.
 */
public class TBCodeDetailsDTO implements Serializable {

    private Long id;

    private String code;

    /**
     * Uses the same TBCodeStatusEnum as the batch code; detail codes are created with status NEW.
     */
    private TBCodeStatusEnum status;

    /**
     * An Integer, so it can be null as well as a count; creation sets it to 0.
     */
    private Integer numberScan;

    /**
     * Held separately from modifiedDate, and nothing in this class keeps the two values in step.
     */
    private Instant lastUpdatedDate;

    /**
     * The id of the parent TBCode, the same value set at creation from the saved code.
     */
    private Long tbCodeId;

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

    public TBCodeStatusEnum getStatus() {
        return status;
    }

    public void setStatus(TBCodeStatusEnum status) {
        this.status = status;
    }

    public Integer getNumberScan() {
        return numberScan;
    }

    public void setNumberScan(Integer numberScan) {
        this.numberScan = numberScan;
    }

    public Instant getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(Instant lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public Long getTbCodeId() {
        return tbCodeId;
    }

    public void setTbCodeId(Long tbCodeId) {
        this.tbCodeId = tbCodeId;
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
