package vn.prireto.tpf.service;

import java.util.List;
import java.util.Optional;

import vn.prireto.tpf.service.dto.TBCodeDetailsAndActivityDTO;
import vn.prireto.tpf.service.dto.TBCodeDetailsCreationDTO;
import vn.prireto.tpf.service.dto.TBCodeDetailsDTO;
import vn.prireto.tpf.web.rest.errors.BadRequestAlertException;

/**
 * Service contract for individual code details: persisting, scan counting, status changes and
 * rendering a printable PDF stamp.
 */
public interface TBCodeDetailsService {

    /**
     * export pdf info TB code detail
     *
     * @param tbCodeDetailId
     * @return byte[]
     */
    byte[] exportPdfInfoTBCodeDetail(Long tbCodeDetailId);

    /**
     * Save a tBCodeDetails.
     *
     * @param tBCodeDetailsDTO the entity to save.
     * @return the persisted entity.
     */
    TBCodeDetailsDTO save(TBCodeDetailsDTO tBCodeDetailsDTO);

    /**
     * Save all a tBCodeDetails.
     *
     * @param tBCodeDetailsDTOs the entity to save.
     * @return the persisted entity.
     */
    List<TBCodeDetailsDTO> saveAll(List<TBCodeDetailsCreationDTO> tBCodeDetailsDTOs);

    /**
     * update number scan a tBCodeDetails.
     *
     * @param code tbCodeDetailContent.
     * @return the persisted entity.
     */
    TBCodeDetailsAndActivityDTO updateNumberScan(String code) throws BadRequestAlertException;

    /**
     * Returns empty only if the mapper yields null; a missing id or an EXPIRED or CANCELED
     * status is rejected with an exception instead.
     */
    Optional<TBCodeDetailsDTO> updateStatusTBCodeDetails(TBCodeDetailsDTO tBCodeDetailsDTO);

}
