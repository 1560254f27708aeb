package vn.prireto.tpf.service;

import java.util.Optional;
import vn.prireto.tpf.service.dto.TBActivityTypeDTO;

/**
 * Service Interface for managing {@link vn.prireto.tpf.domain.TBActivityType}.
 */
public interface TBActivityTypeService {
    /**
     * Empty when no type has the id.
     */
    Optional<TBActivityTypeDTO> findOne(Long id);
}
