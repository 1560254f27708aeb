/*
 * MapStruct generates a Spring bean from these declarations. Toward the DTO, the linked code and
 * the modifying user become their ids. Toward the entity, ids become references through the
 * default methods below, which MapStruct picks by their Long parameter and return type. Target
 * properties without a source are ignored, not reported.
 */
package vn.prireto.tpf.service.mapper;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.ReportingPolicy;
import vn.prireto.tpf.domain.TBCode;
import vn.prireto.tpf.domain.TBCodeDetails;
import vn.prireto.tpf.domain.TBDetailUser;
import vn.prireto.tpf.service.dto.TBCodeDetailsCreationDTO;
import vn.prireto.tpf.service.dto.TBCodeDetailsDTO;

/**
 * Mapper for the entity {@link TBCodeDetails} and its DTOs.
 */
@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface TBCodeDetailsMapper {
    /**
     * A null tbCode or modifiedBy yields a null id, not an exception.
     */
    @Mapping(source = "tbCode.id", target = "tbCodeId")
    @Mapping(source = "modifiedBy.id", target = "modifiedById")
    TBCodeDetailsDTO toDto(TBCodeDetails tBCodeDetails);

    @Mapping(source = "tbCodeId", target = "tbCode")
    @Mapping(source = "modifiedById", target = "modifiedBy")
    TBCodeDetails toEntity(TBCodeDetailsDTO tBCodeDetailsDTO);

    @Mapping(source = "tbCodeId", target = "tbCode")
    TBCodeDetails toEntity(TBCodeDetailsCreationDTO tBCodeDetailsCreationDTO);

    /**
     * Only the id is set on the new object; a null id gives no reference at all.
     */
    default TBCode tbCodeFromId(Long id) {
        if (id == null) {
            return null;
        }
        TBCode tbCode = new TBCode();
        tbCode.setId(id);
        return tbCode;
    }

    default TBDetailUser tbDetailUserFromId(Long id) {
        if (id == null) {
            return null;
        }
        TBDetailUser tbDetailUser = new TBDetailUser();
        tbDetailUser.setId(id);
        return tbDetailUser;
    }
}
