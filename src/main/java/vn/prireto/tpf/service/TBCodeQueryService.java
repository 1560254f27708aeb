/*
 * Runs read-only queries on TBCode: a paged search built from optional criteria, and an xlsx
 * export of one batch's code details. The export fetches the details by the batch's code value,
 * writes a fixed header row and then one row per detail in id order, and returns the workbook as
 * bytes.
 */
package vn.prireto.tpf.service;

import io.github.jhipster.service.QueryService;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import vn.prireto.tpf.domain.TBCode;
import vn.prireto.tpf.domain.TBCodeDetails;
import vn.prireto.tpf.repository.TBCodeDetailsRepository;
import vn.prireto.tpf.repository.TBCodeRepository;
import vn.prireto.tpf.service.dto.TBCodeCriteria;
import vn.prireto.tpf.service.dto.TBCodeDTO;
import vn.prireto.tpf.service.mapper.TBCodeMapper;

/**
 * Service for executing complex queries for {@link TBCode} entities in the database.
 */
@Service
@Transactional(readOnly = true)
public class TBCodeQueryService extends QueryService<TBCode> {

    /**
     * Column titles in cell order; the row loop below writes its four cells in the same order, so
     * the two must change together.
     */
    private static final String[] EXPORT_HEADERS = { "Id", "Code", "Status", "Number of scans" };

    private final Logger log = LoggerFactory.getLogger(TBCodeQueryService.class);

    private final TBCodeRepository tBCodeRepository;

    private final TBCodeDetailsRepository tBCodeDetailsRepository;

    private final TBCodeMapper tBCodeMapper;

    public TBCodeQueryService(TBCodeRepository tBCodeRepository, TBCodeDetailsRepository tBCodeDetailsRepository, TBCodeMapper tBCodeMapper) {
        this.tBCodeRepository = tBCodeRepository;
        this.tBCodeDetailsRepository = tBCodeDetailsRepository;
        this.tBCodeMapper = tBCodeMapper;
    }

    public Page<TBCodeDTO> findByCriteria(TBCodeCriteria criteria, Pageable page) {
        log.debug("find by criteria : {}, page: {}", criteria, page);
        // The page's size and sort are applied by the database query, and each entity is mapped to
        // a DTO inside the same read-only transaction.
        return tBCodeRepository.findAll(createSpecification(criteria), page).map(tBCodeMapper::toDto);
    }

    /**
     * An xlsx workbook with a header row and one row per code detail of the tb code.
     */
    public byte[] exportInfoTBCode(String tbCodeValue) {
        // Both resources close automatically, after the bytes have been taken from the stream.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet("TB code details");
            Row header = sheet.createRow(0);
            for (int i = 0; i < EXPORT_HEADERS.length; i++) {
                header.createCell(i).setCellValue(EXPORT_HEADERS[i]);
            }
            // Row 0 holds the headers, so details start at row 1; for example, three details fill
            // rows 1 to 3.
            int rowIndex = 1;
            // An unknown or empty batch code gives a workbook with only the header row.
            for (TBCodeDetails tBCodeDetails : tBCodeDetailsRepository.findByTbCodeCodeOrderById(tbCodeValue)) {
                Row row = sheet.createRow(rowIndex++);
                // The Long id is written as a numeric cell, not as text.
                row.createCell(0).setCellValue(tBCodeDetails.getId());
                row.createCell(1).setCellValue(tBCodeDetails.getCode());
                row.createCell(2).setCellValue(tBCodeDetails.getStatus().getName());
                row.createCell(3).setCellValue(tBCodeDetails.getNumberScan());
            }
            // The workbook must be written before toByteArray is called, or the returned array is
            // empty.
            workbook.write(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected Specification<TBCode> createSpecification(TBCodeCriteria criteria) {
        // Starts from a specification with no predicate; each criterion that is set narrows it
        // with AND, so empty criteria match every code.
        Specification<TBCode> specification = Specification.where(null);
        if (criteria.getId() != null) {
            specification = specification.and(buildSpecification(criteria.getId(), root -> root.get("id")));
        }
        if (criteria.getCode() != null) {
            specification = specification.and(buildSpecification(criteria.getCode(), root -> root.get("code")));
        }
        if (criteria.getStatus() != null) {
            specification = specification.and(buildSpecification(criteria.getStatus(), root -> root.get("status")));
        }
        if (criteria.getTbCropId() != null) {
            // Uses the read-only tbCropId column of TBCode, so this filter needs no join to
            // tb_crop.
            specification = specification.and(buildSpecification(criteria.getTbCropId(), root -> root.get("tbCropId")));
        }
        return specification;
    }
}
