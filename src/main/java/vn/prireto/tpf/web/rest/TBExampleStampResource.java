/*
 * Serves example stamps under /api, with two listings and multipart create and update endpoints.
 * Both listings load every match unpaged and sort it newest first by created date. Create and
 * update store the uploaded image through the query service and persist through the stamp service.
 * They repeat that store-and-save step for as long as the database reports a violation of the
 * ux_tb_example_stamp constraint. The current user comes from UserService before each write and is
 * recorded as creator or modifier.
 */
package vn.prireto.tpf.web.rest;

import com.codahale.metrics.annotation.Timed;

import java.net.URI;
import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import vn.prireto.tpf.Constants.Constants;
import vn.prireto.tpf.service.TBExampleStampQueryService;
import vn.prireto.tpf.service.TBExampleStampService;
import vn.prireto.tpf.service.UserService;
import vn.prireto.tpf.service.dto.TBExampleStampCreationDTO;
import vn.prireto.tpf.service.dto.TBExampleStampCriteria;
import vn.prireto.tpf.service.dto.TBExampleStampDTO;
import vn.prireto.tpf.service.dto.TBExampleStampUpdateDTO;
import vn.prireto.tpf.service.dto.UserDTO;
import vn.prireto.tpf.service.util.PageableUtil;
import vn.prireto.tpf.service.util.UserRoleUtil;
import vn.prireto.tpf.web.rest.errors.BadRequestAlertException;
import vn.prireto.tpf.web.rest.util.HeaderUtil;
import vn.prireto.tpf.web.rest.util.PaginationUtil;

/**
 * REST controller for managing TBExampleStamp.
 */
@RestController
@RequestMapping("/api")
public class TBExampleStampResource {

	private final Logger log = LoggerFactory.getLogger(TBExampleStampResource.class);

	private static final String ENTITY_NAME = "tBExampleStamp";

	private final TBExampleStampQueryService tBExampleStampQueryService;

	private final UserRoleUtil userRoleUtil;

	private final TBExampleStampService tBExampleStampService;

	private final UserService userService;

	/**
	 * Used only by the paged listing, to cut the requested page out of the fully sorted list.
	 */
	private final PageableUtil pageableUtil;

	public TBExampleStampResource(
			TBExampleStampQueryService tBExampleStampQueryService,
			UserRoleUtil userRoleUtil,
			TBExampleStampService tBExampleStampService,
			UserService userService,
			PageableUtil pageableUtil) {
		this.tBExampleStampQueryService = tBExampleStampQueryService;
		this.userRoleUtil = userRoleUtil;
		this.tBExampleStampService = tBExampleStampService;
		this.userService = userService;
		this.pageableUtil = pageableUtil;
	}

	@GetMapping("/tb-example-stamp/dropdown-list")
	@Timed
	public ResponseEntity<List<TBExampleStampDTO>> getAllTBExampleStampForDropdown(
			TBExampleStampCriteria criteria) {

		log.debug("REST request to get TBExampleStamp by criteria: {}", criteria);
		// Pageable.unpaged() loads every match, so the sort below orders the whole result rather
		// than a single page.
		Page<TBExampleStampDTO> page = tBExampleStampQueryService.findByCriteria(criteria, Pageable.unpaged());

		// The comparator sorts ascending with nulls first and is then reversed as a whole, so the
		// newest comes first and null dates go last. For example, dates 1, null and 3 sort to
		// null, 1, 3 and reverse to 3, 1, null.
		List<TBExampleStampDTO> result = page.getContent().stream()
				.sorted(Comparator.comparing(TBExampleStampDTO::getCreatedDate,
						Comparator.nullsFirst(Comparator.naturalOrder())).reversed())
				.collect(Collectors.toList());

		return ResponseEntity.ok().headers((HttpHeaders) null).body(result);
	}

	/**
	 * {@code GET  /tb-example-stamp} : get all the tbExampleStampDTO.
	 *
	 * @param pageable the pagination information.
	 * @param criteria the criteria which the requested entities should match.
	 * @return the {@link ResponseEntity} with status {@code 200 (OK)} and the list
	 *         of tBExampleStampDTO in body.
	 */
	@GetMapping("/tb-example-stamp")
	@Timed
	public ResponseEntity<List<TBExampleStampDTO>> getAllTBExampleStamps(TBExampleStampCriteria criteria, Pageable pageable) {
		log.debug("REST request to get TBExampleStamps by criteria: {}", criteria);
		// The request's pageable is not passed to the query; it is applied only after the full
		// result has been sorted.
		Page<TBExampleStampDTO> page = tBExampleStampQueryService.findByCriteria(criteria, Pageable.unpaged());
		List<TBExampleStampDTO> result = page.getContent().stream()
				.sorted(Comparator.comparing(TBExampleStampDTO::getCreatedDate, 
						Comparator.nullsFirst(Comparator.naturalOrder())).reversed())
				.collect(Collectors.toList());

		// Paging is applied to the sorted list, so each page continues the newest-first order
		// across page boundaries.
		Page<TBExampleStampDTO> pageResult = pageableUtil.changeTBExampleStampDTOToPageFromList(result, pageable);

		// The pagination headers are built from the sliced page and the listing path.
		HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(pageResult, "/api/tb-example-stamp");
		return ResponseEntity.ok().headers(headers).body(pageResult.getContent());
	}

	/**
	 *
	 * @param tbExampleStampCreationDTO the body for creation example stamp.
	 * @param file                      the stamp image.
	 * @return the ResponseEntity with status 201 (Created) and with body the new
	 *         TBExampleStampDTO, or with status 400 (Bad Request) if the file is
	 *         empty.
	 */
	@PostMapping("/tb-example-stamp")
	public ResponseEntity<TBExampleStampDTO> create(
			@RequestPart("data") TBExampleStampCreationDTO tbExampleStampCreationDTO,
			@RequestPart("file") MultipartFile file) {
		// Optional.get() throws NoSuchElementException when no current user is resolved. This
		// happens before the file check and outside the try, so that exception is not wrapped.
		UserDTO currentUser = userService.getCurrentUserDTO().get();

		// An empty file part is rejected with code 1019 before any file is stored or row saved.
		if (file.isEmpty()) {

			throw new BadRequestAlertException(
					"1019", ENTITY_NAME,
					"1019");
		}

		try {
			TBExampleStampDTO tbExampleStampDTO = new TBExampleStampDTO();

			tbExampleStampDTO.setY(tbExampleStampCreationDTO.getY());
			tbExampleStampDTO.setX(tbExampleStampCreationDTO.getX());
			tbExampleStampDTO.setWidth(tbExampleStampCreationDTO.getWidth());
			tbExampleStampDTO.setHeight(tbExampleStampCreationDTO.getHeight());
			tbExampleStampDTO.setDescription(tbExampleStampCreationDTO.getDescription());
			// The name starts empty. The DTO returned by saveUploadedFile replaces this one before
			// it is saved.
			tbExampleStampDTO.setExampleStampName("");
			tbExampleStampDTO.setSize(tbExampleStampCreationDTO.getSize());
			tbExampleStampDTO.setCreatedDate(Instant.now());
			tbExampleStampDTO.setCreatedById(currentUser.getUserId());
			TBExampleStampDTO result = null;
			Boolean hasViolationException = false;
			// Retry while the stored file collides with the unique constraint
			do {
				// The flag is reset on every pass, so one save without a violation ends the loop.
				hasViolationException = false;
				try {
					// The file is stored again on each pass, and the DTO is replaced by the query
					// service's result, so each retry saves what the new store attempt produced.
					tbExampleStampDTO = tBExampleStampQueryService.saveUploadedFile(tbExampleStampDTO, file,
							Constants.EXAMPLE_STAMP);
					result = tBExampleStampService.save(tbExampleStampDTO);
				} catch (DataIntegrityViolationException ex) {
					// Only violations whose message names ux_tb_example_stamp cause a retry. Any
					// other integrity violation is rethrown and then wrapped by the outer catch.
					if (ex.getMessage().contains("ux_tb_example_stamp")) {
						hasViolationException = true;
					} else {
						throw ex;
					}
				}
			} while (hasViolationException);

			// result is set here because the loop exits only after save has returned. Its id
			// supplies both the Location URI and the creation alert header.
			return ResponseEntity
					.created(new URI("/api/tb-example-stamp/" + result.getId()))
					.headers(HeaderUtil.createEntityCreationAlert(ENTITY_NAME, result.getId().toString()))
					.body(result);
		} catch (Exception exception) {
			// Every failure inside the try, including rethrown integrity errors, is rethrown with
			// its cause.
			throw new RuntimeException(exception);
		}
	}

	@PutMapping("/tb-example-stamp")
	public ResponseEntity<TBExampleStampDTO> updateStamp(
			@RequestPart("data") TBExampleStampUpdateDTO tBExampleStampUpdateDTO,
			@RequestPart("file") MultipartFile file) {
		// As in create, a missing current user makes get() throw before validation and outside the
		// try.
		UserDTO currentUser = userService.getCurrentUserDTO().get();

		// A missing id is rejected with the same code, 1019, that create uses for an empty file.
		if (tBExampleStampUpdateDTO.getId() == null) {

			throw new BadRequestAlertException(
					"1019", ENTITY_NAME,
					"1019");
		}

		try {
			// findById returns an empty DTO for an unknown id instead of throwing, so the update
			// proceeds on a blank DTO in that case.
			TBExampleStampDTO tbExampleStampDTO = tBExampleStampService.findById(tBExampleStampUpdateDTO.getId());
			// The id is copied in explicitly because the empty DTO from an unknown id carries
			// none.
			tbExampleStampDTO.setId(tBExampleStampUpdateDTO.getId());
			tbExampleStampDTO.setY(tBExampleStampUpdateDTO.getY());
			tbExampleStampDTO.setX(tBExampleStampUpdateDTO.getX());
			tbExampleStampDTO.setWidth(tBExampleStampUpdateDTO.getWidth());
			tbExampleStampDTO.setHeight(tBExampleStampUpdateDTO.getHeight());
			tbExampleStampDTO.setDescription(tBExampleStampUpdateDTO.getDescription());
			// The stored name, image and creation fields are kept; a new file replaces the name
			// and image.
			tbExampleStampDTO.setSize(tBExampleStampUpdateDTO.getSize());
			// Only the modification fields are set here. The creation date and creator come from
			// the loaded DTO.
			tbExampleStampDTO.setModifiedDate(Instant.now());
			tbExampleStampDTO.setModifiedById(currentUser.getUserId());
			TBExampleStampDTO result = null;
			Boolean hasViolationException = false;
			do {
				hasViolationException = false;
				try {
					// An empty file part skips storage, so the save keeps the name and image
					// already on the loaded DTO.
					if (!file.isEmpty()) {
						tbExampleStampDTO = tBExampleStampQueryService.saveUploadedFile(tbExampleStampDTO, file,
								Constants.EXAMPLE_STAMP);
					}
					
					result = tBExampleStampService.save(tbExampleStampDTO);
				} catch (DataIntegrityViolationException ex) {
					// The same retry rule as in create applies: only ux_tb_example_stamp
					// violations loop, and other integrity violations are rethrown.
					if (ex.getMessage().contains("ux_tb_example_stamp")) {
						hasViolationException = true;
					} else {
						throw ex;
					}
				}
			} while (hasViolationException);

			return ResponseEntity.ok()
					.headers(HeaderUtil.createEntityUpdateAlert(ENTITY_NAME, result.getId().toString()))
					.body(result);
		} catch (Exception exception) {
			// Every failure inside the try, including rethrown integrity violations, leaves as a
			// RuntimeException carrying the original cause.
			throw new RuntimeException(exception);
		}
	}

}
