/*
 * Read-only lookups for crops: one crop by id mapped to a DTO, and the activity type ids that the
 * repository returns for a customer and a crop type.
 */
package vn.prireto.tpf.service.impl;

import java.util.List;
import java.util.Optional;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import vn.prireto.tpf.repository.TBCropRepository;
import vn.prireto.tpf.service.TBCropService;
import vn.prireto.tpf.service.dto.TBCropDTO;
import vn.prireto.tpf.service.mapper.TBCropMapper;

/**
 * Service Implementation for managing {@link vn.prireto.tpf.domain.TBCrop}.
 */
@Service
@Transactional(readOnly = true)
public class TBCropServiceImpl implements TBCropService {

    private final TBCropRepository tBCropRepository;

    private final TBCropMapper tBCropMapper;

    public TBCropServiceImpl(TBCropRepository tBCropRepository, TBCropMapper tBCropMapper) {
        this.tBCropRepository = tBCropRepository;
        this.tBCropMapper = tBCropMapper;
    }

    @Override
    public Optional<TBCropDTO> findOne(Long id) {
        // An empty Optional when no crop has that id.
        return tBCropRepository.findById(id).map(tBCropMapper::toDto);
    }

    @Override
    public List<Long> getListActivityTypeIdByCustomerAndCropType(Long customerId, Long cropTypeId) {
        // Passes both ids unchanged to the repository query, which decides how null ids or no
        // matches are handled.
        return tBCropRepository.findActivityTypeIdsByCustomerAndCropType(customerId, cropTypeId);
    }
}
