package vn.prireto.tpf.web.rest;

import com.codahale.metrics.annotation.Timed;

import io.github.jhipster.web.util.ResponseUtil;

import java.time.Instant;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * REST controller for managing {@link vn.prireto.tpf.domain.TBCodeDetails}.
 */
@RestController
@RequestMapping("/api")
public class TBCodeDetailsResource {

    private static final String ENTITY_NAME = "tBCodeDetails";

    private final Logger log = LoggerFactory.getLogger(TBCodeDetailsResource.class);

    private final TBCodeDetailsService tBCodeDetailsService;

    private final UserService userService;

    public TBCodeDetailsResource(TBCodeDetailsService tBCodeDetailsService, UserService userService) {
        this.tBCodeDetailsService = tBCodeDetailsService;
        this.userService = userService;
    }

    @GetMapping("/ots/tb-code-details/scan/{code}")
    public ResponseEntity<TBCodeDetailsAndActivityDTO> getTBCodeDetailsScanOTS(@PathVariable String code) {
        if (StringUtils.isBlank(code)) {
            return ResponseEntity.badRequest().build();
        }
        TBCodeDetailsAndActivityDTO tbCodeDetailsAndActivityDTO = tBCodeDetailsService.updateNumberScan(code);
        return ResponseEntity.ok().headers(null)
            .body(tbCodeDetailsAndActivityDTO);
    }

    @GetMapping("/tb-code-details/scan/{code}")
    public ResponseEntity<TBCodeDetailsAndActivityDTO> getTBCodeDetailsScan(@PathVariable String code) {
        if (StringUtils.isBlank(code)) {
            return ResponseEntity.badRequest().build();
        }
        TBCodeDetailsAndActivityDTO tbCodeDetailsAndActivityDTO = tBCodeDetailsService.updateNumberScan(code);
        return ResponseEntity.ok().headers(null)
            .body(tbCodeDetailsAndActivityDTO);
    }

    @PutMapping("/tb-code-details/update/{id}/status/{status}")
    @Timed
    public ResponseEntity<TBCodeDetailsDTO> updateTBCodeDetailsStatus(@PathVariable Long id, @PathVariable String status) {
        log.debug("REST request to update tb codes : {}, status {} ", id, status);
        if (id == null || StringUtils.isBlank(status)) {
            throw new BadRequestAlertException("1039", ENTITY_NAME, "1039");

        }
        try {
            TBCodeStatusEnum.valueOf(status);
        } catch (Exception exception){
            throw new BadRequestAlertException("1039", ENTITY_NAME, "1039");
        }
        UserDTO currentUser = userService.getCurrentUserDTO().get();
        TBCodeDetailsDTO tbCodeDetailsDTO = new TBCodeDetailsDTO();
        tbCodeDetailsDTO.setId(id);
        tbCodeDetailsDTO.setModifiedDate(Instant.now());
        tbCodeDetailsDTO.setModifiedById(currentUser.getId());
        tbCodeDetailsDTO.setStatus(TBCodeStatusEnum.valueOf(status));
        Optional<TBCodeDetailsDTO> tBCodeUpdated = tBCodeDetailsService.updateStatusTBCodeDetails(tbCodeDetailsDTO);
        return ResponseUtil.wrapOrNotFound(tBCodeUpdated);
    }
}
