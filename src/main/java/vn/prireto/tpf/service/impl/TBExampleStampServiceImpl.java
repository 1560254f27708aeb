/*
 * Converts example stamp DTOs to entities and back around repository calls, and the class-level
 * annotation runs every public method in a Spring transaction. save maps the DTO to an entity,
 * persists it, and maps the persisted entity back, so the returned DTO reflects what the
 * repository stored. findById never returns null: a null id or a missing row both yield an empty
 * DTO.
 */
package vn.prireto.tpf.service.impl;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import vn.prireto.tpf.domain.TBExampleStamp;
import vn.prireto.tpf.repository.TBExampleStampRepository;
import vn.prireto.tpf.service.TBExampleStampService;
import vn.prireto.tpf.service.dto.TBExampleStampDTO;
import vn.prireto.tpf.service.mapper.TBExampleStampMapper;

/**
 * Service Implementation for managing TBExampleStamp.
 */
@Service
@Transactional
public class TBExampleStampServiceImpl implements TBExampleStampService {

	private final Logger log = LoggerFactory.getLogger(TBExampleStampServiceImpl.class);

	private final TBExampleStampRepository tbExampleStampRepository;

	private final TBExampleStampMapper tBExampleStampMapper;

	public TBExampleStampServiceImpl(TBExampleStampRepository tbExampleStampRepository,
			TBExampleStampMapper tBExampleStampMapper) {
		this.tbExampleStampRepository = tbExampleStampRepository;
		this.tBExampleStampMapper = tBExampleStampMapper;
	}

	@Override
	public TBExampleStampDTO save(TBExampleStampDTO tBExampleStampDTO) {
		log.debug("Request to save TBExampleStampDTO : {}", tBExampleStampDTO);
		TBExampleStamp tbExampleStamp = tBExampleStampMapper.toEntity(tBExampleStampDTO);
		// The variable is reassigned because Spring Data's save returns the persisted instance,
		// which may be a different object from the argument.
		tbExampleStamp = tbExampleStampRepository.save(tbExampleStamp);
		return tBExampleStampMapper.toDto(tbExampleStamp);
	}

	@Override
	public TBExampleStampDTO findById(Long id) {
		log.debug("Request to find TBExampleStampDTO by id : {}", id);
		// Spring Data's findById rejects a null id with IllegalArgumentException, so a null id is
		// answered with an empty DTO before reaching the repository.
		if (id == null) {
			return new TBExampleStampDTO();
		}
		Optional<TBExampleStamp> tBExampleStampOptional = tbExampleStampRepository.findById(id);
		if (tBExampleStampOptional.isPresent()) {
			return tBExampleStampMapper.toDto(tBExampleStampOptional.get());
		}
		// A missing row gives the same empty DTO as a null id, so callers detect absence from its
		// fields, such as a null id, rather than from null.
		return new TBExampleStampDTO();
	}
}
