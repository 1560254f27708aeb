package vn.prireto.tpf.service.dto;

/**
 * The data part of a request to update a TBExampleStamp.
 */
public class TBExampleStampUpdateDTO extends TBExampleStampCreationDTO {

    /**
     * Identifies the stamp to update. The other fields are inherited from the creation DTO.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
