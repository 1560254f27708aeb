/*
 * Reads one activity type by id and maps it to a DTO with TBActivityMapper, inside a read-only
 * transaction.
 */
package vn.prireto.tpf.service.impl;

import java.util.Optional;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import vn.prireto.tpf.repository.TBActivityTypeRepository;
import vn.prireto.tpf.service.TBActivityTypeService;
import vn.prireto.tpf.service.dto.TBActivityTypeDTO;
import vn.prireto.tpf.service.mapper.TBActivityMapper;

/**
 * Service Implementation for managing {@link vn.prireto.tpf.domain.TBActivityType}.
 */
@Service
@Transactional(readOnly = true)
public class TBActivityTypeServiceImpl implements TBActivityTypeService {

    private final TBActivityTypeRepository tBActivityTypeRepository;

    private final TBActivityMapper tBActivityMapper;

    public TBActivityTypeServiceImpl(TBActivityTypeRepository tBActivityTypeRepository, TBActivityMapper tBActivityMapper) {
        this.tBActivityTypeRepository = tBActivityTypeRepository;
        this.tBActivityMapper = tBActivityMapper;
    }

    @Override
    public Optional<TBActivityTypeDTO> findOne(Long id) {
        // An unknown id gives an empty Optional rather than an exception; toDto here resolves to
        // the TBActivityType overload by its argument type.
        return tBActivityTypeRepository.findById(id).map(tBActivityMapper::toDto);
    }
}
