/*
 * Transfer object for an example stamp: the stored image name and path, a description, the
 * placement and size of the QR box, and fields for creation and modification.
 * TBExampleStampQueryService returns it from queries and fills in its name and image path after an
 * upload.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;
import java.time.Instant;

/**
 * A DTO for the TBExampleStamp entity.
 */
public class TBExampleStampDTO implements Serializable {

    private Long id;

    /**
     * saveUploadedFile sets this to the name the storage service returned.
     */
    private String exampleStampName;

    /**
     * saveUploadedFile sets this to folder + "/" + stored name, for example "stamps/a.png".
     */
    private String exampleStampImage;

    /**
     * TBExampleStampCriteria can filter on this field.
     */
    private String description;

    /**
     * x, y, width and height have the same names and types as in TBExampleStampCreationDTO.
     */
    private Integer x;

    private Integer y;

    private Integer width;

    private Integer height;

    /**
     * Free text, separate from the numeric width and height.
     */
    private String size;

    /**
     * Each audit pair holds a user id and an Instant.
     */
    private Long createdById;

    private Instant createdDate;

    private Long modifiedById;

    private Instant modifiedDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExampleStampName() {
        return exampleStampName;
    }

    public void setExampleStampName(String exampleStampName) {
        this.exampleStampName = exampleStampName;
    }

    public String getExampleStampImage() {
        return exampleStampImage;
    }

    public void setExampleStampImage(String exampleStampImage) {
        this.exampleStampImage = exampleStampImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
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

    public Long getModifiedById() {
        return modifiedById;
    }

    public void setModifiedById(Long modifiedById) {
        this.modifiedById = modifiedById;
    }

    public Instant getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Instant modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
