package vn.prireto.tpf.service;

import vn.prireto.tpf.service.dto.TBActivityDTO;

/**
 * Service Interface for managing {@link vn.prireto.tpf.domain.TBActivity}.
 */
public interface TBActivityService {
    /**
     * Save a tBActivity of the activity type that the DTO names.
     *
     * @param tBActivityDTO the entity to save.
     * @return the persisted entity.
     */
    TBActivityDTO save(TBActivityDTO tBActivityDTO);
}
