/*
 * Creates and updates batch codes. save stores the code, and only for a new code with a quantity
 * it builds that many detail codes with random suffixes and hands them to TBCodeDetailsService in
 * one saveAll call. findOne and findByCode read codes, the latter returning the entity itself.
 * updateStatusTBCode changes only the status and the modification fields of a stored code.
 */
package vn.prireto.tpf.service.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import vn.prireto.tpf.domain.TBCode;
import vn.prireto.tpf.domain.TBCodeStatusEnum;
import vn.prireto.tpf.repository.TBCodeRepository;
import vn.prireto.tpf.service.TBCodeDetailsService;
import vn.prireto.tpf.service.TBCodeService;
import vn.prireto.tpf.service.dto.TBCodeDTO;
import vn.prireto.tpf.service.dto.TBCodeDetailsCreationDTO;
import vn.prireto.tpf.service.mapper.TBCodeMapper;
import vn.prireto.tpf.web.rest.util.RandomStringUtil;

/**
 * Service Implementation for managing {@link TBCode}.
 */
@Service
@Transactional
public class TBCodeServiceImpl implements TBCodeService {

    private final Logger log = LoggerFactory.getLogger(TBCodeServiceImpl.class);

    private final TBCodeRepository tBCodeRepository;

    private final TBCodeMapper tBCodeMapper;

    private final TBCodeDetailsService tBCodeDetailsService;

    public TBCodeServiceImpl(TBCodeRepository tBCodeRepository, TBCodeMapper tBCodeMapper, TBCodeDetailsService tBCodeDetailsService) {
        this.tBCodeRepository = tBCodeRepository;
        this.tBCodeMapper = tBCodeMapper;
        this.tBCodeDetailsService = tBCodeDetailsService;
    }

    @Override
    public TBCodeDTO save(TBCodeDTO tBCodeDTO) {
        log.debug("Request to save TBCode : {}", tBCodeDTO);
        // Read before saving because the saved entity has an id either way; so an update never
        // creates detail codes, even if its quantity has changed.
        boolean isNew = tBCodeDTO.getId() == null;
        TBCode tBCode = tBCodeRepository.save(tBCodeMapper.toEntity(tBCodeDTO));
        // Example: a new code "ABC" with quantity 3 gives three details, each "ABC_" followed by
        // 12 random characters, with status NEW and 0 scans; a quantity of 0 or below runs the
        // loop zero times but still calls saveAll with an empty list.
        if (isNew && tBCode.getQuantity() != null) {
            // Each detail code is the batch code plus a random suffix, so it is unique across batches.
            List<TBCodeDetailsCreationDTO> tBCodeDetails = new ArrayList<>();
            for (int i = 0; i < tBCode.getQuantity(); i++) {
                TBCodeDetailsCreationDTO tBCodeDetailsCreationDTO = new TBCodeDetailsCreationDTO();
                tBCodeDetailsCreationDTO.setCode(tBCode.getCode() + "_" + RandomStringUtil.generateRandomStringFromUUID(12));
                tBCodeDetailsCreationDTO.setStatus(TBCodeStatusEnum.NEW);
                tBCodeDetailsCreationDTO.setNumberScan(0);
                // Uses the id of the saved entity, which exists only after the save above.
                tBCodeDetailsCreationDTO.setTbCodeId(tBCode.getId());
                tBCodeDetails.add(tBCodeDetailsCreationDTO);
            }
            tBCodeDetailsService.saveAll(tBCodeDetails);
        }
        // Maps the saved entity, so values set while saving, such as the id, appear in the result.
        return tBCodeMapper.toDto(tBCode);
    }

    @Override
    @Transactional(readOnly = true)
    public Optional<TBCodeDTO> findOne(Long id) {
        log.debug("Request to get TBCode : {}", id);
        return tBCodeRepository.findById(id).map(tBCodeMapper::toDto);
    }

    @Override
    @Transactional(readOnly = true)
    public Optional<TBCode> findByCode(String code) {
        // Returns the entity, not a DTO; the result is empty when no code has that text.
        return tBCodeRepository.findByCode(code);
    }

    @Override
    public Optional<TBCodeDTO> updateStatusTBCode(TBCodeDTO tBCodeDTO) {
        log.debug("Request to update the status of TBCode : {}", tBCodeDTO.getId());
        // An unknown id gives an empty Optional and changes nothing; a null id makes findById
        // throw.
        return tBCodeRepository
            .findById(tBCodeDTO.getId())
            .map(tBCode -> {
                // Only these three fields are copied, and a null status or date in the DTO
                // overwrites the stored value with null.
                tBCode.setStatus(tBCodeDTO.getStatus());
                tBCode.setModifiedById(tBCodeDTO.getModifiedById());
                tBCode.setModifiedDate(tBCodeDTO.getModifiedDate());
                return tBCodeMapper.toDto(tBCodeRepository.save(tBCode));
            });
    }
}
