/*
 * Request body naming a code by its text, the activity type to record, when it was executed and a
 * description; plain fields with accessors and no validation.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;
import java.time.Instant;

/**
 * The body of a request to record an activity on the crop of a TBCode.
 */
public class ActivityCodeCreationDTO implements Serializable {

    /**
     * The code is given as its text, not as a numeric database id.
     */
    private String code;

    private Long activityTypeId;

    /**
     * An Instant is an absolute point in time with no time zone attached.
     */
    private Instant executeDate;

    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(Long activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public Instant getExecuteDate() {
        return executeDate;
    }

    public void setExecuteDate(Instant executeDate) {
        this.executeDate = executeDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
