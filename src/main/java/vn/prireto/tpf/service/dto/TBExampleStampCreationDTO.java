/*
 * Plain holder for where and how large the QR code sits on a stamp image, plus a description and a
 * size; TBExampleStampUpdateDTO extends it with an id.
 */
package vn.prireto.tpf.service.dto;

import java.io.Serializable;

/**
 * The data part of a request to create a TBExampleStamp: where the QR code goes on the stamp image.
 */
public class TBExampleStampCreationDTO implements Serializable {

    /**
     * x and y give the position and width and height the box; this class fixes neither the units
     * nor the origin.
     */
    private Integer x;

    private Integer y;

    private Integer width;

    private Integer height;

    private String description;

    /**
     * A free-text value, separate from the numeric width and height.
     */
    private String size;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
