package vn.prireto.tpf.service.mapper;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.ReportingPolicy;
import vn.prireto.tpf.domain.TBActivity;
import vn.prireto.tpf.domain.TBActivityType;
import vn.prireto.tpf.service.dto.TBActivityDTO;
import vn.prireto.tpf.service.dto.TBActivityTypeDTO;

/**
 * Mapper for the entities {@link TBActivity} and {@link TBActivityType} and their DTOs. An
 * activity's type is set by the service, so afterHarvest always comes from the type.
 */
@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface TBActivityMapper {
    /**
     * Both fields are read from the linked type; a null activityType leaves both null in the DTO.
     */
    @Mapping(source = "activityType.id", target = "activityTypeId")
    @Mapping(source = "activityType.afterHarvest", target = "afterHarvest")
    TBActivityDTO toDto(TBActivity tBActivity);

    /**
     * Nothing maps a DTO field to activityType, so the entity leaves it unset, and IGNORE
     * suppresses the warning.
     */
    TBActivity toEntity(TBActivityDTO tBActivityDTO);

    TBActivityTypeDTO toDto(TBActivityType tBActivityType);
}
