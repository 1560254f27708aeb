/*
 * Holds one crop's id, a list of its activity DTOs and a count; the setters store the values
 * exactly as given.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a crop's activities, with the number of all of them.
 */
public class ActivityTimelineDTO implements Serializable {

    private Long cropId;

    private List<TBActivityDTO> activities;

    /**
     * Can be larger than the size of activities when the list holds only one page of the whole
     * set.
     */
    private Long total;

    public Long getCropId() {
        return cropId;
    }

    public void setCropId(Long cropId) {
        this.cropId = cropId;
    }

    public List<TBActivityDTO> getActivities() {
        return activities;
    }

    public void setActivities(List<TBActivityDTO> activities) {
        this.activities = activities;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
