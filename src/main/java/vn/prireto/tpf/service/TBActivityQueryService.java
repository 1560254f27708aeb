/*
 * Lists activities that match a criteria object as DTOs, inside a read-only transaction. Only the
 * crop id filter is read from the criteria, and results come back unpaged.
 */
package vn.prireto.tpf.service;

import io.github.jhipster.service.QueryService;
import java.util.List;
import java.util.stream.Collectors;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import vn.prireto.tpf.domain.TBActivity;
import vn.prireto.tpf.repository.TBActivityRepository;
import vn.prireto.tpf.service.dto.TBActivityCriteria;
import vn.prireto.tpf.service.dto.TBActivityDTO;
import vn.prireto.tpf.service.mapper.TBActivityMapper;

/**
 * Service for executing complex queries for {@link TBActivity} entities in the database.
 */
@Service
@Transactional(readOnly = true)
public class TBActivityQueryService extends QueryService<TBActivity> {

    private final TBActivityRepository tBActivityRepository;

    private final TBActivityMapper tBActivityMapper;

    public TBActivityQueryService(TBActivityRepository tBActivityRepository, TBActivityMapper tBActivityMapper) {
        this.tBActivityRepository = tBActivityRepository;
        this.tBActivityMapper = tBActivityMapper;
    }

    public List<TBActivityDTO> findByCriteria(TBActivityCriteria criteria) {
        // Specification.where(null) matches every row, so with no crop id filter all activities
        // are returned.
        Specification<TBActivity> specification = Specification.where(null);
        if (criteria.getCropId() != null) {
            // buildSpecification turns the filter into a predicate on the cropId attribute.
            specification = specification.and(buildSpecification(criteria.getCropId(), root -> root.get("cropId")));
        }
        // Loads all matching rows in one query, with no paging or sort, and maps each one to a
        // DTO.
        return tBActivityRepository.findAll(specification).stream().map(tBActivityMapper::toDto).collect(Collectors.toList());
    }
}
