/*
 * Query criteria read by TBExampleStampQueryService.createSpecification, where each non-null
 * filter adds an AND condition on the id, the stored name or the description.
 */
package vn.prireto.tpf.service.dto;

import io.github.jhipster.service.filter.LongFilter;
import io.github.jhipster.service.filter.StringFilter;
import java.io.Serializable;

/**
 * Criteria class for the TBExampleStamp entity.
 */
public class TBExampleStampCriteria implements Serializable {

    private LongFilter id;

    /**
     * Matches the stored file name that saveUploadedFile writes, so text filters on this field
     * search those names.
     */
    private StringFilter exampleStampName;

    private StringFilter description;

    public LongFilter getId() {
        return id;
    }

    public void setId(LongFilter id) {
        this.id = id;
    }

    public StringFilter getExampleStampName() {
        return exampleStampName;
    }

    public void setExampleStampName(StringFilter exampleStampName) {
        this.exampleStampName = exampleStampName;
    }

    public StringFilter getDescription() {
        return description;
    }

    public void setDescription(StringFilter description) {
        this.description = description;
    }
}
