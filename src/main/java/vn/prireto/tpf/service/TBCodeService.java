package vn.prireto.tpf.service;

import java.util.Optional;
import vn.prireto.tpf.domain.TBCode;
import vn.prireto.tpf.service.dto.TBCodeDTO;

/**
 * Service Interface for managing {@link TBCode}.
 */
public interface TBCodeService {
    /**
     * Save a tBCode; a new one with a quantity also gets that many code details.
     *
     * @param tBCodeDTO the entity to save.
     * @return the persisted entity.
     */
    TBCodeDTO save(TBCodeDTO tBCodeDTO);

    /**
     * Empty when no TBCode has the id.
     */
    Optional<TBCodeDTO> findOne(Long id);

    /**
     * Returns the entity, not a DTO; empty when no TBCode has the code.
     */
    Optional<TBCode> findByCode(String code);

    /**
     * Changes the status and modification fields of a tBCode; empty when the id is unknown.
     */
    Optional<TBCodeDTO> updateStatusTBCode(TBCodeDTO tBCodeDTO);
}
