package vn.prireto.tpf.service;

import vn.prireto.tpf.service.dto.TBExampleStampDTO;

public interface TBExampleStampService {

    /**
     * Save a tBExampleStamp.
     *
     * @param exampleStampDTO the entity to save.
     * @return the persisted entity.
     */
    TBExampleStampDTO save(TBExampleStampDTO exampleStampDTO);

    /**
     * Lookup by id of an example stamp, whose image, size and offsets drive the PDF layout.
     */
    TBExampleStampDTO findById(Long id);
}
