package vn.prireto.tpf.service.mapper;

import org.mapstruct.Mapper;
import vn.prireto.tpf.domain.TBCrop;
import vn.prireto.tpf.service.dto.TBCropDTO;

/**
 * Mapper for the entity {@link TBCrop} and its DTO {@link TBCropDTO}.
 */
@Mapper(componentModel = "spring")
public interface TBCropMapper {
    /**
     * No unmapped-target policy is set here, so MapStruct's default reporting applies.
     */
    TBCropDTO toDto(TBCrop tBCrop);

    TBCrop toEntity(TBCropDTO tBCropDTO);
}
