package vn.prireto.tpf.service.mapper;

import org.mapstruct.Mapper;
import vn.prireto.tpf.domain.TBExampleStamp;
import vn.prireto.tpf.service.dto.TBExampleStampDTO;

/**
 * Mapper for the entity {@link TBExampleStamp} and its DTO {@link TBExampleStampDTO}.
 */
@Mapper(componentModel = "spring")
public interface TBExampleStampMapper {
    /**
     * This is a plain field-by-field mapping, with MapStruct's default reporting for unmapped
     * targets.
     */
    TBExampleStampDTO toDto(TBExampleStamp tBExampleStamp);

    TBExampleStamp toEntity(TBExampleStampDTO tBExampleStampDTO);
}
