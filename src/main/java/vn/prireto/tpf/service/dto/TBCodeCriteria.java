/*
 * Query criteria for batch codes: JHipster filters on id, code text, status and crop id, each of
 * which can be left null.
 */
package vn.prireto.tpf.service.dto;

import io.github.jhipster.service.filter.Filter;
import io.github.jhipster.service.filter.LongFilter;
import io.github.jhipster.service.filter.StringFilter;
import java.io.Serializable;
import vn.prireto.tpf.domain.TBCodeStatusEnum;

/**
 * Criteria class for the TBCode entity.
 */
public class TBCodeCriteria implements Serializable {

    private LongFilter id;

    private StringFilter code;

    /**
     * The nested TBCodeStatusEnumFilter is a concrete subclass of the generic Filter, which gives
     * the enum a fixed type so request parameters can bind to it and be matched by equals, in or
     * specified.
     */
    private TBCodeStatusEnumFilter status;

    /**
     * Filters on the id of the crop that the code belongs to.
     */
    private LongFilter tbCropId;

    public LongFilter getId() {
        return id;
    }

    public void setId(LongFilter id) {
        this.id = id;
    }

    public StringFilter getCode() {
        return code;
    }

    public void setCode(StringFilter code) {
        this.code = code;
    }

    public TBCodeStatusEnumFilter getStatus() {
        return status;
    }

    public void setStatus(TBCodeStatusEnumFilter status) {
        this.status = status;
    }

    public LongFilter getTbCropId() {
        return tbCropId;
    }

    public void setTbCropId(LongFilter tbCropId) {
        this.tbCropId = tbCropId;
    }

    /**
     * Class for filtering TBCodeStatusEnum.
     */
    public static class TBCodeStatusEnumFilter extends Filter<TBCodeStatusEnum> {
    }
}
