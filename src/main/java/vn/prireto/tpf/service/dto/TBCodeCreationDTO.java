/*
 * Request body for making a batch code: the crop, how many detail codes to create, an expiry, a
 * description, an image path and the example stamp to use.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;
import java.time.Instant;

/**
 * The body of a request to create a TBCode, with the number of code details to make.
 */
public class TBCodeCreationDTO implements Serializable {

    private Long tBCropId;

    /**
     * In TBCodeServiceImpl.save, a null quantity on the saved code skips detail creation, and a
     * zero or negative one creates no details.
     */
    private Integer quantity;

    private Instant expiredDate;

    private String description;

    private String pathImage;

    private Long tbExampleStampId;

    /**
     * The getter and setter keep the field's exact casing after get and set, so bean tools such as
     * Jackson read the property as tBCropId.
     */
    public Long gettBCropId() {
        return tBCropId;
    }

    public void settBCropId(Long tBCropId) {
        this.tBCropId = tBCropId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Instant getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(Instant expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPathImage() {
        return pathImage;
    }

    public void setPathImage(String pathImage) {
        this.pathImage = pathImage;
    }

    public Long getTbExampleStampId() {
        return tbExampleStampId;
    }

    public void setTbExampleStampId(Long tbExampleStampId) {
        this.tbExampleStampId = tbExampleStampId;
    }
}
