/*
 * Maps one row of tb_activity: an activity of a given type on a crop, with when it was carried out
 * and who recorded it. The crop and the creator are kept as plain id columns, while the type is a
 * real association that is loaded together with the activity.
 */
package vn.prireto.tpf.domain;

import java.io.Serializable;
import java.time.Instant;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * An activity done on a crop.
 */
@Entity
@Table(name = "tb_activity")
public class TBActivity implements Serializable {

    /**
     * The database assigns the id on insert, so it stays null until the entity is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Only the id is kept, so no crop is loaded or checked for existence here.
     */
    private Long cropId;

    /**
     * Many-to-one with the default eager fetch, joined through the default column
     * activity_type_id.
     */
    @ManyToOne
    private TBActivityType activityType;

    private String description;

    private Instant executeDate;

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

    public TBActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(TBActivityType activityType) {
        this.activityType = activityType;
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
