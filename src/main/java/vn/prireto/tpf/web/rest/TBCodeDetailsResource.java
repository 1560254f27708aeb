package vn.prireto.tpf.web.rest;

import com.codahale.metrics.annotation.Timed;

import io.github.jhipster.web.util.ResponseUtil;

import java.io.ByteArrayInputStream;
import java.time.Instant;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.InputStreamResource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import vn.prireto.tpf.domain.TBCodeStatusEnum;
import vn.prireto.tpf.service.TBCodeDetailsService;
import vn.prireto.tpf.service.UserService;
import vn.prireto.tpf.service.dto.TBCodeDetailsAndActivityDTO;
import vn.prireto.tpf.service.dto.TBCodeDetailsDTO;
import vn.prireto.tpf.service.dto.UserDTO;
import vn.prireto.tpf.web.rest.errors.BadRequestAlertException;

/**
 * REST controller for managing TBCodeDetails.
 */
@RestController
@RequestMapping("/api")
public class TBCodeDetailsResource {
	private final Logger log = LoggerFactory.getLogger(TBCodeDetailsResource.class);

	private static final String ENTITY_NAME = "tBCodeDetails";

	private final TBCodeDetailsService tBCodeDetailsService;

	private final UserService userService;

	public TBCodeDetailsResource(TBCodeDetailsService tBCodeDetailsService, UserService userService) {
		this.tBCodeDetailsService = tBCodeDetailsService;
		this.userService = userService;
	}

	/**
	 * {@code GET  /ots/tb-code-details/scan/:code} : registers a scan of the code.
	 *
	 * @param code the scanned code.
	 * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body
	 *         the code details and activity, or with status
	 *         {@code 400 (Bad Request)} if the code is blank.
	 */
	@GetMapping("/ots/tb-code-details/scan/{code}")
	public ResponseEntity<TBCodeDetailsAndActivityDTO> getTBCodeDetailsScanOTS(@PathVariable String code) {
		// A blank code is refused before updateNumberScan runs, so no scan is counted for it.
		if (StringUtils.isBlank(code))
			return ResponseEntity.badRequest().build();
		TBCodeDetailsAndActivityDTO tbCodeDetailsAndActivityDTO = tBCodeDetailsService.updateNumberScan(code);
		return ResponseEntity.ok().headers((HttpHeaders) null).body(tbCodeDetailsAndActivityDTO);

	}

	/**
	 * Same behaviour as the /ots scan endpoint under a path without the /ots prefix.
	 */
	@GetMapping("/tb-code-details/scan/{code}")
	public ResponseEntity<TBCodeDetailsAndActivityDTO> getTBCodeDetailsScan(@PathVariable String code) {
		if (StringUtils.isBlank(code))
			return ResponseEntity.badRequest().build();
		TBCodeDetailsAndActivityDTO tbCodeDetailsAndActivityDTO = tBCodeDetailsService.updateNumberScan(code);
		return ResponseEntity.ok().headers((HttpHeaders) null).body(tbCodeDetailsAndActivityDTO);
	}

	/**
	 * PUT /tb-code-details/update/:id/status/:status : Updates id tb code.
	 *
	 * @param id     the id tb code detail to be updated.
	 * @param status the status want to be updated.
	 * @return the ResponseEntity with status 200 (OK) and the updated tbCodeDTO, or
	 *         with status 400 (Bad Request) if the id does not exist, the id or
	 *         status is missing, the status is not valid or the detail is
	 *         EXPIRED or CANCELED.
	 */
	@PutMapping("/tb-code-details/update/{id}/status/{status}")
	@Timed
	public ResponseEntity<TBCodeDetailsDTO> updateTBCodeDetailsStatus(@PathVariable Long id,
			@PathVariable String status) {
		log.debug("REST request to update tb codes : {}, status {} ", id, status);
		if (id == null || StringUtils.isBlank(status)) {
			throw new BadRequestAlertException("1039",
					ENTITY_NAME, "1039");
		}

		// valueOf throws on any name that is not an exact, case-sensitive enum constant; that
		// becomes the same "1039" bad request as a missing status.
		try {
			TBCodeStatusEnum.valueOf(status);
		} catch (Exception exception) {
			throw new BadRequestAlertException("1039",
					ENTITY_NAME, "1039");
		}

		// get() throws if there is no current user, so this endpoint needs an authenticated
		// caller.
		UserDTO currentUser = userService.getCurrentUserDTO().get();
		// Only id, status and modification fields are set; which other fields
		// updateStatusTBCodeDetails keeps is up to that service.
		TBCodeDetailsDTO tbCodeDetailsDTO = new TBCodeDetailsDTO();
		tbCodeDetailsDTO.setId(id);
		tbCodeDetailsDTO.setModifiedDate(Instant.now());
		tbCodeDetailsDTO.setModifiedById(currentUser.getId());
		tbCodeDetailsDTO.setStatus(TBCodeStatusEnum.valueOf(status));

		Optional<TBCodeDetailsDTO> tBCodeDetailsUpdated = tBCodeDetailsService.updateStatusTBCodeDetails(tbCodeDetailsDTO);

		// An empty Optional from the service becomes 404 Not Found.
		return ResponseUtil.wrapOrNotFound(tBCodeDetailsUpdated);
	}

	/**
	 * Export pdf information tb code detail
	 *
	 * @param id the id tb code detail to export pdf.
	 * @return export result.
	 */
	@GetMapping("/tb-code-details/export-pdf/{id}")
	public ResponseEntity<InputStreamResource> exportTbCodeDetail(@PathVariable Long id) {
		try {
			log.info("REST request to exportTbCodeDetail : {}", id);
			byte[] out = tBCodeDetailsService.exportPdfInfoTBCodeDetail(id);
			// The id is appended with no separator, e.g. id 42 gives
			// "Export_tb_code_detail_pdf42.pdf".
			String fileName = "Export_tb_code_detail_pdf" + id + ".pdf";

			InputStreamResource resource = new InputStreamResource(new ByteArrayInputStream(out));

			return ResponseEntity.ok()
					.header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename= " + fileName)
					.contentLength(out.length)
					.contentType(MediaType.parseMediaType("application/pdf"))
					.body(resource);
		} catch (Exception e) {
			log.info("REST request to exportTbCodeDetail error id : {}", id);
			throw e;
		}
	}
}
