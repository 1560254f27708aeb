/*
 * Answers filtered, paged queries for example stamps and stores uploaded stamp images.
 * findByCriteria turns the criteria into a JPA Specification through createSpecification, runs it
 * on the repository with the page, and maps each entity to a DTO. saveUploadedFile passes the
 * upload to FileStorageService and writes the returned name and a folder-based path into the given
 * DTO, which it returns without persisting. Every method runs in the class-level read-only
 * transaction.
 */
package vn.prireto.tpf.service;

import io.github.jhipster.service.QueryService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;
import vn.prireto.tpf.domain.TBExampleStamp;
import vn.prireto.tpf.repository.TBExampleStampRepository;
import vn.prireto.tpf.service.dto.TBExampleStampCriteria;
import vn.prireto.tpf.service.dto.TBExampleStampDTO;
import vn.prireto.tpf.service.mapper.TBExampleStampMapper;

/**
 * Service for executing complex queries for {@link TBExampleStamp} entities in the database, and
 * for storing their images.
 */
@Service
@Transactional(readOnly = true)
public class TBExampleStampQueryService extends QueryService<TBExampleStamp> {

    private final Logger log = LoggerFactory.getLogger(TBExampleStampQueryService.class);

    private final TBExampleStampRepository tBExampleStampRepository;

    private final TBExampleStampMapper tBExampleStampMapper;

    private final FileStorageService fileStorageService;

    public TBExampleStampQueryService(
        TBExampleStampRepository tBExampleStampRepository,
        TBExampleStampMapper tBExampleStampMapper,
        FileStorageService fileStorageService
    ) {
        this.tBExampleStampRepository = tBExampleStampRepository;
        this.tBExampleStampMapper = tBExampleStampMapper;
        this.fileStorageService = fileStorageService;
    }

    public Page<TBExampleStampDTO> findByCriteria(TBExampleStampCriteria criteria, Pageable page) {
        log.debug("find by criteria : {}, page: {}", criteria, page);
        // Page.map converts only the content rows, so the total count and paging data of the
        // result stay as the repository returned them.
        return tBExampleStampRepository.findAll(createSpecification(criteria), page).map(tBExampleStampMapper::toDto);
    }

    /**
     * Stores the image in the folder and names it in the DTO: the stored name, and the image path
     * "folder/stored name" that the PDF export loads it from.
     */
    public TBExampleStampDTO saveUploadedFile(TBExampleStampDTO tBExampleStampDTO, MultipartFile file, String folder) {
        // Both DTO fields use the name returned by the storage service rather than the upload's
        // own file name.
        String fileName = fileStorageService.storeFile(file, folder);
        tBExampleStampDTO.setExampleStampName(fileName);
        // For example, folder "stamps" and stored name "a.png" give the image path "stamps/a.png".
        tBExampleStampDTO.setExampleStampImage(folder + "/" + fileName);
        return tBExampleStampDTO;
    }

    protected Specification<TBExampleStamp> createSpecification(TBExampleStampCriteria criteria) {
        // Specification.where(null) adds no condition, so criteria with every filter unset match
        // all rows.
        Specification<TBExampleStamp> specification = Specification.where(null);
        // Each filter that is set adds an AND condition, and a null filter adds nothing.
        if (criteria.getId() != null) {
            // buildSpecification from JHipster's QueryService turns the filter's operators, such
            // as equals, in or contains, into predicates on the named entity attribute.
            specification = specification.and(buildSpecification(criteria.getId(), root -> root.get("id")));
        }
        if (criteria.getExampleStampName() != null) {
            specification = specification.and(buildSpecification(criteria.getExampleStampName(), root -> root.get("exampleStampName")));
        }
        if (criteria.getDescription() != null) {
            specification = specification.and(buildSpecification(criteria.getDescription(), root -> root.get("description")));
        }
        return specification;
    }
}
