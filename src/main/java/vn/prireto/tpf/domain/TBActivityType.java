/*
 * Maps one row of tb_activity_type, a named kind of activity that TBActivity refers to.
 */
package vn.prireto.tpf.domain;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A kind of activity on a crop, done before or after the harvest.
 */
@Entity
@Table(name = "tb_activity_type")
public class TBActivityType implements Serializable {

    /**
     * Assigned by the database on insert; null before the first save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    /**
     * A Boolean wrapper, so it may be null as well as true or false.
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
