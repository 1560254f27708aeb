/*
 * Maps one row of tb_code_details and is also stored as a document in the tbcodedetails
 * Elasticsearch index. Besides its own code string, it holds a status, a scan count, the time of
 * its last update and who modified it last.
 */
package vn.prireto.tpf.domain;

import java.io.Serializable;
import java.time.Instant;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.springframework.data.annotation.Transient;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * One code of a TBCode, printed as a QR stamp and counted when scanned. It is also indexed for
 * search, without its links to the code and the user (Spring Data @Transient).
 */
@Entity
@Table(name = "tb_code_details")
@Document(indexName = "tbcodedetails")
public class TBCodeDetails implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * The annotation comes from Spring Data, not JPA, so JPA still maps this as a many-to-one on
     * the default column tb_code_id; TBCodeDetailsRepository.findByTbCodeCodeOrderById walks
     * through it.
     */
    @Transient
    @ManyToOne
    private TBCode tbCode;

    private String code;

    /**
     * Stored by constant name, as in TBCode.
     */
    @Enumerated(EnumType.STRING)
    private TBCodeStatusEnum status;

    /**
     * An Integer wrapper, so it is null until first set; the xlsx export writes it as a numeric
     * cell.
     */
    private Integer numberScan;

    private Instant lastUpdatedDate;

    /**
     * Like tbCode, this is still a JPA join, on the default column modified_by_id, and it points
     * to a TBDetailUser rather than a login user.
     */
    @Transient
    @ManyToOne
    private TBDetailUser modifiedBy;

    private Instant modifiedDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public TBCode getTbCode() {
        return tbCode;
    }

    public void setTbCode(TBCode tbCode) {
        this.tbCode = tbCode;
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

    public TBDetailUser getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(TBDetailUser modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Instant getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Instant modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
