package vn.prireto.tpf.web.rest;

import com.codahale.metrics.annotation.Timed;

import io.github.jhipster.web.util.ResponseUtil;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.InputStreamResource;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import vn.prireto.tpf.domain.TBCode;
import vn.prireto.tpf.domain.TBCodeStatusEnum;
import vn.prireto.tpf.service.TBActivityService;
import vn.prireto.tpf.service.TBActivityTypeService;
import vn.prireto.tpf.service.TBCodeQueryService;
import vn.prireto.tpf.service.TBCodeService;
import vn.prireto.tpf.service.TBCropService;
import vn.prireto.tpf.service.UserService;
import vn.prireto.tpf.service.dto.ActivityCodeCreationDTO;
import vn.prireto.tpf.service.dto.TBActivityDTO;
import vn.prireto.tpf.service.dto.TBActivityTypeDTO;
import vn.prireto.tpf.service.dto.TBCodeCreationDTO;
import vn.prireto.tpf.service.dto.TBCodeCriteria;
import vn.prireto.tpf.service.dto.TBCodeDTO;
import vn.prireto.tpf.service.dto.TBCropDTO;
import vn.prireto.tpf.service.dto.UserDTO;
import vn.prireto.tpf.service.util.PageableUtil;
import vn.prireto.tpf.service.util.UserRoleUtil;
import vn.prireto.tpf.web.rest.errors.BadRequestAlertException;
import vn.prireto.tpf.web.rest.util.HeaderUtil;
import vn.prireto.tpf.web.rest.util.PaginationUtil;
import vn.prireto.tpf.web.rest.util.RandomStringUtil;

/**
 * REST controller for managing {@link vn.prireto.tpf.domain.TBCode}.
 */
@RestController
@RequestMapping("/api")
public class TBCodeResource {

    private static final String ENTITY_NAME = "tBCode";

    private final Logger log = LoggerFactory.getLogger(TBCodeResource.class);

    private final TBCodeService tBCodeService;

    private final TBActivityTypeService tBActivityTypeService;

    private final TBActivityService tBActivityService;

    private final TBCropService tBCropService;

    private final UserService userService;

    private final TBCodeQueryService tBCodeQueryService;

    private final UserRoleUtil userRoleUtil;

    private final PageableUtil pageableUtil;

    public TBCodeResource(TBCodeService tBCodeService, TBActivityTypeService tBActivityTypeService, TBActivityService tBActivityService, TBCropService tBCropService, UserService userService, TBCodeQueryService tBCodeQueryService, UserRoleUtil userRoleUtil, PageableUtil pageableUtil) {
        this.tBCodeService = tBCodeService;
        this.tBActivityTypeService = tBActivityTypeService;
        this.tBActivityService = tBActivityService;
        this.tBCropService = tBCropService;
        this.userService = userService;
        this.tBCodeQueryService = tBCodeQueryService;
        this.userRoleUtil = userRoleUtil;
        this.pageableUtil = pageableUtil;
    }

    /**
     * {@code GET  /tb-codes/dropdown-list} : get all the tBCodes.
     *
     * @param criteria the {@link vn.prireto.tpf.service.dto.TBCodeCriteria} describing the filter of the tb codes be searched for dropdown.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and the list of tBCodes in body.
     */
    @GetMapping("/tb-codes/dropdown-list")
    @Timed
    public ResponseEntity<List<TBCodeDTO>> getAllTBCodesForDropdown(TBCodeCriteria criteria) {
        log.debug("REST request to get TBCodes by criteria: {}", criteria);
        // Every match is loaded unpaged and sorted newest first; because reversed() also flips
        // nullsFirst, codes with no created date come last. No permission filter is applied here,
        // unlike the paged listing.
        Page<TBCodeDTO> page = tBCodeQueryService.findByCriteria(criteria, Pageable.unpaged());
        List<TBCodeDTO> result = page.getContent().stream()
            .sorted(Comparator.comparing(TBCodeDTO::getCreatedDate, Comparator.nullsFirst(Comparator.naturalOrder())).reversed())
            .collect(Collectors.toList());
        // The cast picks the HttpHeaders overload of headers(), which a bare null would leave
        // ambiguous; no pagination headers are sent.
        return ResponseEntity.ok().headers((HttpHeaders) null).body(result);
    }

    /**
     * {@code GET  /tb-codes} : get all the tBCodes.
     *
     * @param pageable the pagination information.
     * @param criteria the {@link vn.prireto.tpf.service.dto.TBCodeCriteria} describing the filter of the tb codes be searched.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and the list of tBCodes in body.
     */
    @GetMapping("/tb-codes")
    @Timed
    public ResponseEntity<List<TBCodeDTO>> getAllTBCodes(TBCodeCriteria criteria, Pageable pageable) {
        log.debug("REST request to get TBCodes by criteria: {}", criteria);
        // The request's pageable is not passed to the query. All matches are loaded, filtered by
        // permission, sorted, and only then cut into a page. Each code must carry its crop, or the
        // filter throws.
        Page<TBCodeDTO> page = tBCodeQueryService.findByCriteria(criteria, Pageable.unpaged());
        List<TBCodeDTO> result = page.getContent().stream()
            .filter(item -> userRoleUtil.currentUserHasPermissionByCustomerId(item.getTbCrop().getTbCustomerId()) && userRoleUtil.currentUserHasPermissionByCropId(item.getTbCrop().getId()))
            .sorted(Comparator.comparing(TBCodeDTO::getCreatedDate, Comparator.nullsFirst(Comparator.naturalOrder())).reversed())
            .collect(Collectors.toList());
        // mapping size
        Page<TBCodeDTO> pageResult = pageableUtil.changeTBCodeDTOToPageFromList(result, pageable);
        // The headers come from the filtered list, so X-Total-Count counts only the codes the
        // current user may see.
        HttpHeaders headers = PaginationUtil.generatePaginationHttpHeaders(pageResult, "/api/tb-codes");
        return ResponseEntity.ok().headers(headers).body(pageResult.getContent());
    }

    /**
     * {@code POST  /tb-codes} : Create a new tBCode.
     *
     * @param tBCodeCreationDTO the tBCodeCreationDTO to create.
     * @return the {@link ResponseEntity} with status {@code 201 (Created)} and with body the new tBCodeDTO.
     */
    @PostMapping("/tb-codes")
    @Timed
    public ResponseEntity<TBCodeDTO> createTBCode(@RequestBody TBCodeCreationDTO tBCodeCreationDTO) throws URISyntaxException {
        log.debug("REST request to save TBCode : {}", tBCodeCreationDTO);
        // get() throws if there is no current user; this runs before any input check.
        UserDTO currentUser = userService.getCurrentUserDTO().get();
        if (tBCodeCreationDTO.gettBCropId() == null) {
            // All three input checks answer with the same "1047" code.
            throw new BadRequestAlertException("1047", ENTITY_NAME, "1047");
        }
        // A null quantity is accepted; only zero or a negative value is refused.
        if (tBCodeCreationDTO.getQuantity() != null && tBCodeCreationDTO.getQuantity() <= 0) {
            throw new BadRequestAlertException("1047", ENTITY_NAME, "1047");
        }
        if (tBCodeCreationDTO.getExpiredDate() == null) {
            throw new BadRequestAlertException("1047", ENTITY_NAME, "1047");
        }
        Optional<TBCropDTO> tbCropDTO = tBCropService.findOne(tBCodeCreationDTO.gettBCropId());
        if (!tbCropDTO.isPresent()) {
            // A crop id that matches no crop is refused with "1019", not "1047".
            throw new BadRequestAlertException("1019", ENTITY_NAME, "1019");
        }
        // Any failure from here on, including URISyntaxException and rethrown integrity errors,
        // leaves as a RuntimeException wrapping it.
        try {
            TBCodeDTO tBCodeDTO = new TBCodeDTO();
            tBCodeDTO.setTbCrop(tbCropDTO.get());
            // A blank description or image path is stored as "" rather than null.
            tBCodeDTO.setDescription(StringUtils.isNotBlank(tBCodeCreationDTO.getDescription()) ? tBCodeCreationDTO.getDescription() : "");
            tBCodeDTO.setQuantity(tBCodeCreationDTO.getQuantity());
            tBCodeDTO.setPathImage(StringUtils.isNotBlank(tBCodeCreationDTO.getPathImage()) ? tBCodeCreationDTO.getPathImage() : "");
            // The created date is set on the server; the listings sort by it.
            tBCodeDTO.setCreatedDate(Instant.now());
            tBCodeDTO.setCreatedById(currentUser.getUserId());
            tBCodeDTO.setStatus(TBCodeStatusEnum.NEW);
            tBCodeDTO.setExpiredDate(tBCodeCreationDTO.getExpiredDate());
            // The example stamp is optional and is left unset when absent.
            if (tBCodeCreationDTO.getTbExampleStampId() != null) {
                tBCodeDTO.setTbExampleStampId(tBCodeCreationDTO.getTbExampleStampId());
            }
            TBCodeDTO result = null;
            Boolean hasViolationException = false;
            // retry with a new random code while the generated code collides with an existing one
            do {
                hasViolationException = false;
                try {
                    // Each attempt draws a new code of eight upper-case hex characters, e.g.
                    // "AZTRACE_3F9A0C1B", giving 16^8 = 4,294,967,296 possible values.
                    tBCodeDTO.setCode("AZTRACE_" + RandomStringUtil.generateRandomStringFromUUID(8));
                    result = tBCodeService.save(tBCodeDTO);
                } catch (DataIntegrityViolationException ex) {
                    // The check matches the constraint name as a substring of the exception
                    // message, and only the unique index on the code is retried. Any other
                    // integrity error is rethrown. Nothing caps the number of retries.
                    if (!ex.getMessage().contains("ux_tb_code_code")) {
                        throw ex;
                    }
                    hasViolationException = true;
                }
            } while (hasViolationException);
            // result is set here, since the loop only ends after a save that did not throw.
            return ResponseEntity.created(new URI("/api/tb-codes/" + result.getId()))
                .headers(HeaderUtil.createEntityCreationAlert(ENTITY_NAME, result.getId().toString()))
                .body(result);
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * api Export TB Code
     *
     * @param tbCodeValue the tb code whose details are exported
     * @return the {@link ResponseEntity} with the exported xlsx file in body
     */
    @GetMapping("/tb-codes/export")
    public ResponseEntity<InputStreamResource> exportTbCode(@RequestParam("tbCodeValue") String tbCodeValue) {
        try {
            if (StringUtils.isBlank(tbCodeValue)) {
                // A blank value is refused with "1047". The catch below rethrows it unchanged.
                throw new BadRequestAlertException("1047", "TB Code export could not empty", "1047");
            }
            byte[] out = tBCodeQueryService.exportInfoTBCode(tbCodeValue);
            // The value is appended with no separator. For "AZTRACE_3F9A0C1B" the name is
            // "Export_detail_code_by_tb_codeAZTRACE_3F9A0C1B.xlsx".
            String fileName = "Export_detail_code_by_tb_code" + tbCodeValue + ".xlsx";
            InputStreamResource resource = new InputStreamResource(new ByteArrayInputStream(out));
            // The length is taken from the whole byte array, which is held in memory.
            return ResponseEntity.ok().header(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename= " + fileName).contentLength(out.length).contentType(MediaType.parseMediaType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")).body(resource);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * {@code GET  /tb-codes/:id} : get the "id" tBCode.
     *
     * @param id the id of the tBCodeDTO to retrieve.
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the tBCodeDTO, or with status {@code 404 (Not Found)}.
     */
    @GetMapping("/tb-codes/{id}")
    @Timed
    public ResponseEntity<TBCodeDTO> getTBCode(@PathVariable Long id) {
        log.debug("REST request to get TBCode : {}", id);
        Optional<TBCodeDTO> tBCodeDTO = tBCodeService.findOne(id);
        // An empty result answers 404.
        return ResponseUtil.wrapOrNotFound(tBCodeDTO);
    }

    /**
     * {@code POST  /tb-codes/create/activity} : Create a new activity for tb code
     *
     * @param activityCodeCreationDTO the entity to create
     * @return the {@link ResponseEntity} with status {@code 201 (Created)} and with body the new activity, or with status {@code 400 (Bad Request)} if the input is invalid or the tb code is not active.
     * @throws URISyntaxException if the Location URI syntax is incorrect.
     */
    @PostMapping("/tb-codes/create/activity")
    @Timed
    public ResponseEntity<TBActivityDTO> createActivityForTBCode(@RequestBody ActivityCodeCreationDTO activityCodeCreationDTO) throws URISyntaxException {
        log.debug("REST request to save TBActivityDTO : {}", activityCodeCreationDTO);
        UserDTO currentUser = userService.getCurrentUserDTO().get();
        if (StringUtils.isBlank(activityCodeCreationDTO.getCode())) {
            throw new BadRequestAlertException("1047", ENTITY_NAME, "1047");
        }
        if (activityCodeCreationDTO.getActivityTypeId() == null) {
            throw new BadRequestAlertException("1047", ENTITY_NAME, "1047");
        }
        if (activityCodeCreationDTO.getExecuteDate() == null) {
            throw new BadRequestAlertException("1047", ENTITY_NAME, "1047");
        }
        // The code is looked up by its code string, not by id.
        Optional<TBCode> tbCode = tBCodeService.findByCode(activityCodeCreationDTO.getCode());
        if (!tbCode.isPresent()) {
            // An unknown code answers "1047", while a missing crop or activity type answers
            // "1019".
            throw new BadRequestAlertException("1047", ENTITY_NAME, "1047");
        }
        // Only EXPIRED and CANCELED are refused; any other status, including NEW, is accepted. The
        // expiry date itself is not compared with the current time here.
        if (tbCode.get().getStatus().equals(TBCodeStatusEnum.EXPIRED) || tbCode.get().getStatus().equals(TBCodeStatusEnum.CANCELED)) {
            throw new BadRequestAlertException("1047", "TB Code is not active", "1047");
        }
        // The activity is attached to the code's crop, not to the code itself.
        Long tbCropId = tbCode.get().getTbCropId();
        Optional<TBCropDTO> tBCropDTO = tBCropService.findOne(tbCropId);
        if (!tBCropDTO.isPresent()) {
            throw new BadRequestAlertException("1019", ENTITY_NAME, "1019");
        }
        Optional<TBActivityTypeDTO> tbActivityTypeDTO = tBActivityTypeService.findOne(activityCodeCreationDTO.getActivityTypeId());
        if (!tbActivityTypeDTO.isPresent()) {
            throw new BadRequestAlertException("1019", ENTITY_NAME, "1019");
        }
        TBActivityDTO activityDTO = new TBActivityDTO();
        // Created-by takes the user's id field here, while code creation uses the userId field.
        activityDTO.setCreatedById(currentUser.getId());
        activityDTO.setActivityTypeId(activityCodeCreationDTO.getActivityTypeId());
        activityDTO.setDescription(activityCodeCreationDTO.getDescription());
        activityDTO.setExecuteDate(activityCodeCreationDTO.getExecuteDate());
        activityDTO.setCropId(tbCropId);
        activityDTO.setCreatedDate(Instant.now());
        TBActivityDTO result = tBActivityService.save(activityDTO);
        return ResponseEntity.created(new URI("/api/tb-codes/create/activity/" + result.getId()))
            .headers(HeaderUtil.createEntityCreationAlert("TBActivity", result.getId().toString()))
            .body(result);
    }

    /**
     * {@code PUT  /tb-codes/update/:id/status/:status} : Updates the status of an existing tBCode.
     *
     * @param id     id of the tb code
     * @param status new status of the tb code
     * @return the {@link ResponseEntity} with status {@code 200 (OK)} and with body the updated tBCode,
     * or with status {@code 400 (Bad Request)} if the tBCode is not valid,
     * or with status {@code 404 (Not Found)} if the tBCode couldn't be updated.
     */
    @PutMapping("/tb-codes/update/{id}/status/{status}")
    @Timed
    public ResponseEntity<TBCodeDTO> updateTBCode(@PathVariable Long id, @PathVariable String status) {
        log.debug("REST request to update tb codes : {}, status {} ", id, status);
        if (id == null || StringUtils.isBlank(status)) {
            throw new BadRequestAlertException("1039", ENTITY_NAME, "1039");

        }
        try {
            // valueOf is case-sensitive and needs the exact constant name. Any other value is
            // refused with "1039".
            TBCodeStatusEnum.valueOf(status);
        } catch (Exception exception) {
            throw new BadRequestAlertException("1039", ENTITY_NAME, "1039");
        }
        UserDTO currentUser = userService.getCurrentUserDTO().get();
        // Only the id, status and modified fields are filled in before the DTO goes to
        // updateStatusTBCode.
        TBCodeDTO tbCodeDTO = new TBCodeDTO();
        tbCodeDTO.setId(id);
        tbCodeDTO.setModifiedDate(Instant.now());
        tbCodeDTO.setModifiedById(currentUser.getId());
        tbCodeDTO.setStatus(TBCodeStatusEnum.valueOf(status));
        // No transition rule is checked here; any status may be set from any status.
        Optional<TBCodeDTO> tBCodeUpdated = tBCodeService.updateStatusTBCode(tbCodeDTO);
        // An empty result answers 404.
        return ResponseUtil.wrapOrNotFound(tBCodeUpdated);
    }
}
