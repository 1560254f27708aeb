/*
 * Data for one detail code to insert; TBCodeServiceImpl.save builds a list of these and passes it
 * to TBCodeDetailsService.saveAll in a single call.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;
import vn.prireto.tpf.domain.TBCodeStatusEnum;

/**
 * A new TBCodeDetails of a TBCode.
 */
public class TBCodeDetailsCreationDTO implements Serializable {

    /**
     * Built as the parent code's text, an underscore and a random 12-character suffix.
     */
    private String code;

    private TBCodeStatusEnum status;

    /**
     * New detail codes start at 0.
     */
    private Integer numberScan;

    /**
     * The id of the saved parent TBCode.
     */
    private Long tbCodeId;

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

    public Long getTbCodeId() {
        return tbCodeId;
    }

    public void setTbCodeId(Long tbCodeId) {
        this.tbCodeId = tbCodeId;
    }
}
