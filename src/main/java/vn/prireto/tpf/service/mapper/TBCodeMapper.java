package vn.prireto.tpf.service.mapper;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;
import vn.prireto.tpf.domain.TBCode;
import vn.prireto.tpf.service.dto.TBCodeDTO;

/**
 * Mapper for the entity {@link TBCode} and its DTO {@link TBCodeDTO}.
 */
@Mapper(componentModel = "spring", uses = TBCropMapper.class, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface TBCodeMapper {
    /**
     * Crop fields are converted through TBCropMapper; target fields with no matching source are
     * skipped without a warning.
     */
    TBCodeDTO toDto(TBCode tBCode);

    TBCode toEntity(TBCodeDTO tBCodeDTO);
}
