/*
 * Manages scannable code details: single and bulk saves, counting scans of a code, changing a
 * detail's status, and rendering a printable PDF stamp. A scan goes through updateNumberScan,
 * which checks that the detail is active and its parent code is unexpired, increments the counter,
 * checks that the caller may see the crop, and then builds the response from that crop's
 * after-harvest activities, filtered by the caller's customer. The PDF path runs
 * exportPdfInfoTBCodeDetail, exportPdf, generateHtmlToPdf and xhtmlToPdf in that order: it encodes
 * the code as a QR image, loads the stamp background from file storage, and lays both into an HTML
 * template through CustomElementFactoryImpl. Business failures surface as
 * BadRequestAlertException, and other failures are wrapped in RuntimeException.
 */
package vn.prireto.tpf.service.impl;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.github.jhipster.service.filter.LongFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.DocumentException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.xhtmlrenderer.layout.SharedContext;
import org.xhtmlrenderer.pdf.ITextRenderer;

import vn.prireto.tpf.Constants.Constants;
import vn.prireto.tpf.domain.TBCode;
import vn.prireto.tpf.domain.TBCodeDetails;
import vn.prireto.tpf.domain.TBCodeStatusEnum;
import vn.prireto.tpf.repository.TBCodeDetailsRepository;
import vn.prireto.tpf.repository.TBDetailUserRepository;
import vn.prireto.tpf.repository.search.TBCodeDetailsSearchRepository;
import vn.prireto.tpf.service.FileStorageService;
import vn.prireto.tpf.service.TBActivityQueryService;
import vn.prireto.tpf.service.TBCodeDetailsService;
import vn.prireto.tpf.service.TBCropQueryService;
import vn.prireto.tpf.service.TBCropService;
import vn.prireto.tpf.service.TBExampleStampService;
import vn.prireto.tpf.service.UserService;
import vn.prireto.tpf.service.dto.ActivityTimelineDTO;
import vn.prireto.tpf.service.dto.TBActivityCriteria;
import vn.prireto.tpf.service.dto.TBActivityDTO;
import vn.prireto.tpf.service.dto.TBCodeDetailsAndActivityDTO;
import vn.prireto.tpf.service.dto.TBCodeDetailsCreationDTO;
import vn.prireto.tpf.service.dto.TBCodeDetailsDTO;
import vn.prireto.tpf.service.dto.TBCropDTO;
import vn.prireto.tpf.service.dto.TBExampleStampDTO;
import vn.prireto.tpf.service.dto.UserDTO;
import vn.prireto.tpf.service.mapper.TBCodeDetailsMapper;
import vn.prireto.tpf.service.mapper.TBCropMapper;
import vn.prireto.tpf.service.util.UserRoleUtil;
import vn.prireto.tpf.web.rest.errors.BadRequestAlertException;

@Service
@Transactional
public class TBCodeDetailsImpl implements TBCodeDetailsService {

    /**
     * The stamp template, read from the classpath, so it is found wherever the process starts.
     */
    private static final String HTML_INPUT = "/html/template.html";
    private final Logger log = LoggerFactory.getLogger(TBCodeDetailsImpl.class);
    /**
     * Entity name used in the permission error raised by getCodeDetailDTOResponseEntity.
     */
    private static final String ENTITY_NAME = "tBCrop";
    private final TBCodeDetailsRepository tbCodeDetailsRepository;

    private final TBExampleStampService tbExampleStampService;

    private final TBCodeDetailsMapper tBCodeDetailsMapper;

    private final TBDetailUserRepository tBDetailUserRepository;

    private final UserService userService;

    private final UserRoleUtil userRoleUtil;

    private final TBActivityQueryService tBActivityQueryService;

    private final TBCropService tbCropService;

    private final TBCropQueryService tBCropQueryService;

    private final TBCropMapper tbCropMapper;

    private final FileStorageService fileStorageService;

    private final TBCodeDetailsSearchRepository tBCodeDetailsSearchRepository;

    public TBCodeDetailsImpl(
        TBCodeDetailsRepository tbCodeDetailsRepository,
        TBExampleStampService tbExampleStampService,
        TBCodeDetailsMapper tBCodeDetailsMapper,
        TBDetailUserRepository tBDetailUserRepository,
        UserService userService,
        UserRoleUtil userRoleUtil,
        TBActivityQueryService tBActivityQueryService,
        TBCropService tbCropService,
        TBCropQueryService tBCropQueryService,
        TBCropMapper tbCropMapper,
        FileStorageService fileStorageService,
        TBCodeDetailsSearchRepository tBCodeDetailsSearchRepository
    ) {
        this.tbCodeDetailsRepository = tbCodeDetailsRepository;
        this.tbExampleStampService = tbExampleStampService;
        this.tBCodeDetailsMapper = tBCodeDetailsMapper;
        this.tBDetailUserRepository = tBDetailUserRepository;
        this.userService = userService;
        this.userRoleUtil = userRoleUtil;
        this.tBActivityQueryService = tBActivityQueryService;
        this.tbCropService = tbCropService;
        this.tBCropQueryService = tBCropQueryService;
        this.tbCropMapper = tbCropMapper;
        this.fileStorageService = fileStorageService;
        this.tBCodeDetailsSearchRepository = tBCodeDetailsSearchRepository;
    }

    @Override
    @Transactional
    public TBCodeDetailsDTO save(TBCodeDetailsDTO tBCodeDetailsDTO) {
        log.debug("Request to save TBCodeDetailsDTO : {}", tBCodeDetailsDTO);

        TBCodeDetails tBCodeDetails = tBCodeDetailsMapper.toEntity(tBCodeDetailsDTO);
        tBCodeDetails = tbCodeDetailsRepository.save(tBCodeDetails);
        TBCodeDetailsDTO result = tBCodeDetailsMapper.toDto(tBCodeDetails);
        // Indexes the saved entity rather than the mapped input, so the search copy has the id and
        // other values set during the database save.
        tBCodeDetailsSearchRepository.save(tBCodeDetails);
        return result;
    }

    @Override
    @Transactional
    public List<TBCodeDetailsDTO> saveAll(List<TBCodeDetailsCreationDTO> tBCodeDetailsDTOs) {
        // Maps every creation DTO first and then persists them all in one saveAll call; an empty
        // input list saves nothing and returns an empty list.
        List<TBCodeDetails> tbCodeDetailsList = new ArrayList<TBCodeDetails>();
        for (TBCodeDetailsCreationDTO tBCodeDetailsDTO : tBCodeDetailsDTOs) {
            TBCodeDetails tbCodeDetails = tBCodeDetailsMapper.toEntity(tBCodeDetailsDTO);
            tbCodeDetailsList.add(tbCodeDetails);
        }
        tbCodeDetailsList = tbCodeDetailsRepository.saveAll(tbCodeDetailsList);

        return tbCodeDetailsList.stream().map(tBCodeDetailsMapper::toDto).collect(Collectors.toList());
    }

    @Override
    @Transactional
    public TBCodeDetailsAndActivityDTO updateNumberScan(String code) throws BadRequestAlertException {
        // The lookup uses the code string itself, not an id; when nothing matches, control falls
        // through to the not-found exception at the end.
        Optional<TBCodeDetails> tbCodeDetailsOptional = tbCodeDetailsRepository.findByCode(code);
        if (tbCodeDetailsOptional.isPresent()) {
            TBCodeDetails tbCodeDetails = tbCodeDetailsOptional.get();
            TBCode tbCode = tbCodeDetails.getTbCode();
            // Rejects the scan when the detail's status name differs from ACTIVE's, or when the
            // parent code's expiry instant is already past. An expiry equal to the current instant
            // is still accepted.
            if (!TBCodeStatusEnum.ACTIVE.getName().equals(tbCodeDetails.getStatus().getName())
                || tbCode.getExpiredDate().isBefore(Instant.now())) {
                throw new BadRequestAlertException("Scan error", "tb code details to scan with code:", code);
            }

            Integer numberScan = tbCodeDetails.getNumberScan();
            // Adds one to the stored count, so 0 becomes 1 and 4 becomes 5; the stored count must
            // not be null.
            tbCodeDetails.setNumberScan(numberScan.equals(0) ? 1 : numberScan + 1);
            tbCodeDetails.setLastUpdatedDate(Instant.now());
            tbCodeDetails = tbCodeDetailsRepository.save(tbCodeDetails);
            log.debug("update number scan find by criteria code : {}", code);
            // Uses the crop of the code's parent TBCode, unpaged and flagged as a web request, so
            // the response carries a full activity timeline rather than the plain list.
            TBCodeDetailsAndActivityDTO tbCodeDetailsAndActivityDTO = getCodeDetailDTOResponseEntity(
                tbCropMapper.toDto(tbCodeDetailsOptional.get().getTbCode().getTbCrop()),
                Pageable.unpaged(),
                true
            );
            // The response's detail comes from the saved entity, so it already shows the new scan
            // count.
            tbCodeDetailsAndActivityDTO.setTbCodeDetailsDTO(
                tBCodeDetailsMapper.toDto(tbCodeDetails)
            );
            tbCodeDetailsAndActivityDTO.setDescription(tbCode.getDescription());
            tbCodeDetailsAndActivityDTO.setTbCodeValue(tbCode.getCode());
            tbCodeDetailsAndActivityDTO.setTbCodeDescription(tbCode.getDescription());

            return tbCodeDetailsAndActivityDTO;
        }

        throw new BadRequestAlertException("Scan code not found", "tb code details with code:", code);
    }

    /**
     * Assembles the crop's activity view for the current user. The caller must have permission on
     * the crop id, otherwise error 1018 is thrown. A current user must also exist, because the
     * user Optional is read with get().
     */
    private TBCodeDetailsAndActivityDTO getCodeDetailDTOResponseEntity(TBCropDTO tBCropDTO, Pageable pageable, Boolean isRequestedFromWeb) {
        if (!userRoleUtil.currentUserHasPermissionByCropId(tBCropDTO.getId())) {
            throw new BadRequestAlertException(
                    "1018",
                    ENTITY_NAME,
                    "1018"
            );
        }
        Optional<UserDTO> currentUser = userService.getCurrentUserDTO();
            TBCodeDetailsAndActivityDTO tbCodeDetailsAndActivityDTO = new TBCodeDetailsAndActivityDTO();
            tbCodeDetailsAndActivityDTO.setTbCropDTO(tBCropDTO);
            TBActivityCriteria criteria = new TBActivityCriteria();
            LongFilter cropFilter = new LongFilter();
            cropFilter.setEquals(tBCropDTO.getId());
            criteria.setCropId(cropFilter);
            // Sorts by execute date, newest first. Because reversed() also flips nullsLast,
            // activities without a date come first: dates 1, 3 and null end up ordered as null, 3,
            // 1.
            List<TBActivityDTO> allActivities = tBActivityQueryService
                    .findByCriteria(criteria)
                    .stream()
                    .sorted(
                            Comparator.comparing(
                                    TBActivityDTO::getExecuteDate,
                                    Comparator.nullsLast(Comparator.naturalOrder())
                            ).reversed()
                    ).collect(Collectors.toList());
            if (!allActivities.isEmpty()) {
                // Keeps only after-harvest activities; the after-harvest flag must be non-null on
                // every activity.
                allActivities = allActivities
                        .stream()
                        .filter(tbActivityDTO -> tbActivityDTO.getAfterHarvest().equals(Boolean.TRUE))
                        .collect(Collectors.toList());
            }
            // A user tied to a customer sees only the activity types configured for that customer
            // and the crop's type; a user without a customer id skips this filter.
            if (currentUser.get().getCustomerId() != null) {
                List<Long> listActivityTypeId = tbCropService.getListActivityTypeIdByCustomerAndCropType
                        (
                                currentUser.get().getCustomerId(),
                                tBCropDTO.getTbCropTypeId()
                        );
                allActivities = allActivities
                        .stream()
                        .filter(item -> listActivityTypeId.contains(item.getActivityTypeId()))
                        .collect(Collectors.toList());
            }

            // Web requests get a timeline built from the filtered list with the given pageable;
            // other requests get the filtered list itself.
            if (isRequestedFromWeb) {
                ActivityTimelineDTO activityTimeline = tBCropQueryService.getActivityTimeline(tBCropDTO.getId(), allActivities, pageable);
                tbCodeDetailsAndActivityDTO.setActivityTimeline(activityTimeline);
            }
            else {
                tbCodeDetailsAndActivityDTO.setActivities(allActivities);
            }

            return tbCodeDetailsAndActivityDTO;
    }

    @Override
    @Transactional
    public Optional<TBCodeDetailsDTO> updateStatusTBCodeDetails(TBCodeDetailsDTO tBCodeDetailsDTO) {
        log.debug("Request to updateStatusTBCodeDetails TBCodeDetails id: {}", tBCodeDetailsDTO.getId());
        // The not-found and expired errors thrown below reach the caller as they are; any other
        // failure is rethrown with its cause.
        try {
            Optional<TBCodeDetails> tbCodeDetailsOptional = tbCodeDetailsRepository.findById(tBCodeDetailsDTO.getId());
            if (!tbCodeDetailsOptional.isPresent()) {
                throw new BadRequestAlertException("Not found TBCodeDetails", "", tBCodeDetailsDTO.getId().toString());
            }
            // Expired and canceled details are final, so their status cannot be changed to
            // anything, not even to the same value.
            if (tbCodeDetailsOptional.get().getStatus().equals(TBCodeStatusEnum.EXPIRED)
                || tbCodeDetailsOptional.get().getStatus().equals(TBCodeStatusEnum.CANCELED)) {
                throw new BadRequestAlertException(
                    "Bad request, could not change status Canceled or Expired",
                    "",
                    tBCodeDetailsDTO.getId().toString()
                );
            }
            TBCodeDetails tbCodeDetails = tbCodeDetailsOptional.get();
            // The new status is copied as given, so any value, including EXPIRED or CANCELED, is
            // accepted when the detail is in a changeable state.
            tbCodeDetails.setStatus(tBCodeDetailsDTO.getStatus());
            // The modifying user must exist; otherwise the get() failure is wrapped in a
            // RuntimeException by the catch below.
            tbCodeDetails.setModifiedBy(tBDetailUserRepository.findById(tBCodeDetailsDTO.getModifiedById()).get());
            tbCodeDetails.setModifiedDate(Instant.now());
            tbCodeDetails = tbCodeDetailsRepository.save(tbCodeDetails);
            return Optional.ofNullable(tBCodeDetailsMapper.toDto(tbCodeDetails));
        } catch (BadRequestAlertException exception) {
            throw exception;
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    @Override
    public byte[] exportPdfInfoTBCodeDetail(Long tbCodeDetailId) {
        try {
            Optional<TBCodeDetails> tbCodeDetailsOptional = tbCodeDetailsRepository.findById(tbCodeDetailId);
            if (!tbCodeDetailsOptional.isPresent()) {
                throw new BadRequestAlertException(
                    "1047",
                    "TB CodeDetail export could found",
                    "1047"
                );
            }
            log.info("exportInfoTBCode: start query");
            if (tbCodeDetailsOptional.isPresent()) {
                TBCodeDetails tbCodeDetails = tbCodeDetailsOptional.get();
                // Only a code linked to an example stamp yields a PDF; without a stamp id the
                // method returns an empty array instead of failing.
                if (tbCodeDetails.getTbCode().getTbExampleStampId() != null) {
                    TBExampleStampDTO exampleStampDTO = tbExampleStampService.findById(tbCodeDetails.getTbCode().getTbExampleStampId());
                    // The stamp supplies the background image path and the four layout values; any
                    // of width, height, x and y left null falls back to the template defaults in
                    // xhtmlToPdf.
                    return exportPdf(exampleStampDTO.getExampleStampImage(),
                        tbCodeDetails.getCode(),
                        exampleStampDTO.getWidth(),
                        exampleStampDTO.getHeight(),
                        exampleStampDTO.getX(),
                        exampleStampDTO.getY()
                    );
                }
            }
        } catch (BadRequestAlertException exception) {
            throw exception;
        } catch (Exception exception) {
            // Other failures are logged and wrapped, so callers see only unchecked exceptions.
            log.error("exportInfoCampaignCalling exception", exception);
            throw new RuntimeException(exception);
        }
        return new byte[0];
    }

    /**
     * Sizes the stamp by string replacement on the template: 300px becomes the width, 301px the
     * height, 50px x and 51px y, each with the same defaults when null. All four are replaced in
     * one pass, so a value written for one is never replaced again by a later one.
     */
    private static void xhtmlToPdf(Document xhtml, ByteArrayOutputStream byteOutputStream, byte[] background, byte[] barCode, Integer width, Integer height, Integer x, Integer y) throws Exception {
        // Closing here also closes the caller's buffer. exportPdf still reads that buffer
        // afterwards, which works because closing a commons-io ByteArrayOutputStream has no
        // effect.
        try (OutputStream outputStream = byteOutputStream) {
            ITextRenderer renderer = new ITextRenderer();
            SharedContext sharedContext = renderer.getSharedContext();
            // Print mode without interactivity renders the page as a static document, and the
            // custom factory feeds the two image byte arrays to the template's img tags.
            sharedContext.setPrint(true);
            sharedContext.setInteractive(false);
            sharedContext.setReplacedElementFactory(new CustomElementFactoryImpl(background, barCode));
            String widthValue = width != null ? width.toString() + "px" : "300px";
            String heightValue = height != null ? height.toString() + "px" : "301px";
            String xValue = x != null ? x.toString() + "px" : "50px";
            String yValue = y != null ? y.toString() + "px" : "51px";
            // Example: with width 400 and y null, 300px becomes 400px while 51px stays 51px; x and
            // height likewise keep their defaults when they are null.
            renderer.setDocumentFromString(StringUtils.replaceEach(xhtml.html(), new String[] {"300px", "301px", "50px", "51px"}, new String[] {widthValue, heightValue, xValue, yValue}));
            // Layout must run before createPDF, which writes the finished pages to the stream.
            renderer.layout();
            renderer.createPDF(outputStream);
        }
    }

    /**
     * Throws an UncheckedIOException when the file cannot be read.
     */
    public static byte[] readFileToByteArray(File file) {
        try (
            FileInputStream inputStream = new FileInputStream(file); ByteArrayOutputStream bos = new ByteArrayOutputStream()
        ) {
            int b;
            byte[] buffer = new byte[4096];
            // Copies the file in 4096-byte chunks. read returns how many bytes arrived, so only
            // that many are written each time, which also handles a short last chunk.
            while ((b = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, b);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void generateHtmlToPdf(ByteArrayOutputStream byteOutputStream, byte[] background, byte[] barCode, Integer width, Integer height, Integer x, Integer y) throws Exception {
        // The leading slash makes the path absolute on the classpath rather than relative to this
        // class's package.
        InputStream inputHTML = TBCodeDetailsImpl.class.getResourceAsStream(HTML_INPUT);
        Document inputHtml = createWellFormedHtml(inputHTML);
        log.info("generateHtmlToPdf");
        xhtmlToPdf(inputHtml, byteOutputStream, background, barCode, width, height, x, y);
    }

    private static Document createWellFormedHtml(InputStream inputHTML) throws IOException {
        Document document = Jsoup.parse(inputHTML, "UTF-8", "");
        // XML output syntax turns the HTML into well-formed XHTML, which the XHTML renderer needs;
        // HTML syntax would leave void tags such as img unclosed.
        document.outputSettings().syntax(Document.OutputSettings.Syntax.xml);
        return document;
    }

    public byte[] exportPdf(String image, String tbCodeDetailValue, Integer width, Integer height, Integer x, Integer y) throws IOException, DocumentException, WriterException {
        log.info("exportPdf");
        ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
        try {
            ByteArrayOutputStream byteArrayOutputStreamBarCode = new ByteArrayOutputStream();
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // Encodes the detail's code as a 200 by 200 QR matrix and writes it as a JPEG, which
            // becomes the foreground-image.
            BitMatrix matrix = qrCodeWriter.encode(tbCodeDetailValue, BarcodeFormat.QR_CODE, 200, 200);
            ImageIO.write(MatrixToImageWriter.toBufferedImage(matrix), "jpg", byteArrayOutputStreamBarCode);

            // The stored image path may carry the stamp folder prefix, which is removed so that
            // file storage receives only the name within that folder.
            File backgroundImage = fileStorageService.loadFileAsResource(Constants.EXAMPLE_STAMP, image.replace(Constants.EXAMPLE_STAMP + "/", "")).getFile();
            log.info("generateHtmlToPdf");
            generateHtmlToPdf(byteOutputStream, readFileToByteArray(backgroundImage), byteArrayOutputStreamBarCode.toByteArray(), width, height, x, y);
        } catch (Exception e) {
            log.info("generateHtmlToPdf Exception");
            throw new RuntimeException(e);
        }
        // Reached only when rendering succeeded, because any failure was rethrown above as a
        // RuntimeException.
        return byteOutputStream.toByteArray();
    }
}
