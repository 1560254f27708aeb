/*
 * Query criteria for activities, carrying one JHipster LongFilter on the crop id, so requests can
 * match by equals, in or ranges.
 */
package vn.prireto.tpf.service.dto;

import io.github.jhipster.service.filter.LongFilter;
import java.io.Serializable;

/**
 * Criteria class for the TBActivity entity.
 */
public class TBActivityCriteria implements Serializable {

    private LongFilter cropId;

    public LongFilter getCropId() {
        return cropId;
    }

    public void setCropId(LongFilter cropId) {
        this.cropId = cropId;
    }
}
