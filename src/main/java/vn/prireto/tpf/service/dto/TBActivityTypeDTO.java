/*
 * Transfer object for an activity type: its id, its name and its afterHarvest flag.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;

/**
 * A DTO for the TBActivityType entity.
 */
public class TBActivityTypeDTO implements Serializable {

    private Long id;

    private String name;

    /**
     * A Boolean, so it can be null as well as true or false; the mapper copies it into each
     * TBActivityDTO of this type.
     */
    private Boolean afterHarvest;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getAfterHarvest() {
        return afterHarvest;
    }

    public void setAfterHarvest(Boolean afterHarvest) {
        this.afterHarvest = afterHarvest;
    }
}
