/*
 * Saves activities: the mapper builds the entity from the DTO, the activity type is attached by id
 * from its repository, and the entity is saved and mapped back, so the returned DTO carries the
 * type's id and afterHarvest.
 */
package vn.prireto.tpf.service.impl;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import vn.prireto.tpf.domain.TBActivity;
import vn.prireto.tpf.repository.TBActivityRepository;
import vn.prireto.tpf.repository.TBActivityTypeRepository;
import vn.prireto.tpf.service.TBActivityService;
import vn.prireto.tpf.service.dto.TBActivityDTO;
import vn.prireto.tpf.service.mapper.TBActivityMapper;

/**
 * Service Implementation for managing {@link TBActivity}.
 */
@Service
@Transactional
public class TBActivityServiceImpl implements TBActivityService {

    private final TBActivityRepository tBActivityRepository;

    private final TBActivityTypeRepository tBActivityTypeRepository;

    private final TBActivityMapper tBActivityMapper;

    public TBActivityServiceImpl(
        TBActivityRepository tBActivityRepository,
        TBActivityTypeRepository tBActivityTypeRepository,
        TBActivityMapper tBActivityMapper
    ) {
        this.tBActivityRepository = tBActivityRepository;
        this.tBActivityTypeRepository = tBActivityTypeRepository;
        this.tBActivityMapper = tBActivityMapper;
    }

    @Override
    public TBActivityDTO save(TBActivityDTO tBActivityDTO) {
        TBActivity tBActivity = tBActivityMapper.toEntity(tBActivityDTO);
        // The type is set here from activityTypeId rather than by the mapper; getById returns a
        // lazy reference, so an unknown id fails only when the type is first read, such as when
        // toDto reads afterHarvest.
        tBActivity.setActivityType(tBActivityTypeRepository.getById(tBActivityDTO.getActivityTypeId()));
        // Maps the saved entity, so the returned DTO carries the id it was stored with.
        return tBActivityMapper.toDto(tBActivityRepository.save(tBActivity));
    }
}
