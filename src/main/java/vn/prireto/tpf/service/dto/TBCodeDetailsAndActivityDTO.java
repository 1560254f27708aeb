/*
 * Carries the answer to a code scan: the scanned code detail, its parent code's value and
 * description, the crop, and that crop's after-harvest activities. TBCodeDetailsImpl fills either
 * the paged activity timeline or the plain activity list, not both, depending on whether the
 * request is treated as coming from the web.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;
import java.util.List;

public class TBCodeDetailsAndActivityDTO implements Serializable {

    /**
     * In updateNumberScan this field and tbCodeDescription both receive the same TBCode
     * description.
     */
    private String description;
    private TBCodeDetailsDTO tbCodeDetailsDTO;
    private String tbCodeValue;
    private String tbCodeDescription;
    private TBCropDTO tbCropDTO;
    /**
     * Set only for web requests; for other requests the activities field holds the filtered list
     * instead.
     */
    private ActivityTimelineDTO activityTimeline;
    private List<TBActivityDTO> activities;

    public TBCodeDetailsDTO getTbCodeDetailsDTO() {
        return tbCodeDetailsDTO;
    }

    public void setTbCodeDetailsDTO(TBCodeDetailsDTO tbCodeDetailsDTO) {
        this.tbCodeDetailsDTO = tbCodeDetailsDTO;
    }

    public TBCropDTO getTbCropDTO() {
        return tbCropDTO;
    }

    public void setTbCropDTO(TBCropDTO tbCropDTO) {
        this.tbCropDTO = tbCropDTO;
    }

    public ActivityTimelineDTO getActivityTimeline() {
        return activityTimeline;
    }

    public void setActivityTimeline(ActivityTimelineDTO activityTimeline) {
        this.activityTimeline = activityTimeline;
    }

    public List<TBActivityDTO> getActivities() {
        return activities;
    }

    public void setActivities(List<TBActivityDTO> activities) {
        this.activities = activities;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTbCodeValue() {
        return tbCodeValue;
    }

    public void setTbCodeValue(String tbCodeValue) {
        this.tbCodeValue = tbCodeValue;
    }

    public String getTbCodeDescription() {
        return tbCodeDescription;
    }

    public void setTbCodeDescription(String tbCodeDescription) {
        this.tbCodeDescription = tbCodeDescription;
    }
}
