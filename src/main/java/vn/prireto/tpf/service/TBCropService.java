package vn.prireto.tpf.service;

import java.util.List;
import java.util.Optional;
import vn.prireto.tpf.service.dto.TBCropDTO;

/**
 * Service Interface for managing {@link vn.prireto.tpf.domain.TBCrop}.
 */
public interface TBCropService {
    /**
     * Empty when no crop has this id.
     */
    Optional<TBCropDTO> findOne(Long id);

    /**
     * The ids of the activity types that a customer may see on crops of a crop type.
     */
    List<Long> getListActivityTypeIdByCustomerAndCropType(Long customerId, Long cropTypeId);
}
