/*
 * Transfer object for one recorded activity: its crop, its activity type, what was done and when,
 * and who created the record and when.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;
import java.time.Instant;

/**
 * A DTO for the TBActivity entity; afterHarvest comes from its activity type.
 */
public class TBActivityDTO implements Serializable {

    private Long id;

    /**
     * The crop is referenced by its id only, not as a nested object.
     */
    private Long cropId;

    /**
     * TBActivityServiceImpl.save loads the entity's activity type by this id, so when saving it
     * should name an existing type.
     */
    private Long activityTypeId;

    private String description;

    /**
     * Separate from createdDate, which holds the creation time of the record itself.
     */
    private Instant executeDate;

    /**
     * Filled by the mapper's toDto from activityType.afterHarvest, so its value follows the
     * activity's type.
     */
    private Boolean afterHarvest;

    private Long createdById;

    private Instant createdDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCropId() {
        return cropId;
    }

    public void setCropId(Long cropId) {
        this.cropId = cropId;
    }

    public Long getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(Long activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Instant getExecuteDate() {
        return executeDate;
    }

    public void setExecuteDate(Instant executeDate) {
        this.executeDate = executeDate;
    }

    public Boolean getAfterHarvest() {
        return afterHarvest;
    }

    public void setAfterHarvest(Boolean afterHarvest) {
        this.afterHarvest = afterHarvest;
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
}
