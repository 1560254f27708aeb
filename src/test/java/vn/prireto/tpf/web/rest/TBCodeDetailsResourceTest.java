/*
 * Drives the detail endpoints end to end: status changes, scanning through both the /api/ots and
 * /api paths, PDF export of a stamp carrying the detail's QR code, and indexing on save. The tests
 * rely on crop 1 belonging to the customer of login user, crop 3 to another customer, and admin
 * having user id 1. Each test builds its own codes with createCode and details.
 */
package vn.prireto.tpf.web.rest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.ResultActions;
import vn.prireto.tpf.domain.TBCodeDetails;
import vn.prireto.tpf.domain.TBCodeStatusEnum;
import vn.prireto.tpf.repository.search.TBCodeDetailsSearchRepository;
import vn.prireto.tpf.service.TBCodeDetailsService;
import vn.prireto.tpf.service.dto.TBCodeDetailsDTO;

class TBCodeDetailsResourceTest extends AbstractResourceTest {

    @Autowired
    TBCodeDetailsService tBCodeDetailsService;

    @Autowired
    TBCodeDetailsSearchRepository tBCodeDetailsSearchRepository;

    /**
     * Creates a one-detail code and moves its detail to ACTIVE, since scans refuse NEW details.
     * The returned entity was read before the update, so its status is stale; callers use only its
     * id and code.
     */
    private TBCodeDetails activeDetail(long cropId, String expiredDate) throws Exception {
        TBCodeDetails detail = details(createCode(cropId, 1, expiredDate, null)).get(0);
        setStatus(detail, "ACTIVE").andExpect(status().isOk());
        return detail;
    }

    private ResultActions setStatus(TBCodeDetails detail, String status) throws Exception {
        return mockMvc.perform(put("/api/tb-code-details/update/" + detail.getId() + "/status/" + status).with(as("admin")));
    }

    /**
     * Collects the activity type ids of a scan's timeline and fails if any listed activity is not
     * an after-harvest one.
     */
    private static List<Long> activityTypes(JsonNode scan) {
        List<Long> types = new ArrayList<>();
        scan.get("activityTimeline").get("activities").forEach(activity -> {
            assertThat(activity.get("afterHarvest").asBoolean()).isTrue();
            types.add(activity.get("activityTypeId").asLong());
        });
        return types;
    }

    @Test
    void scansAnActiveDetailOnBothPathsWithItsAfterHarvestActivities() throws Exception {
        TBCodeDetails detail = activeDetail(1, FUTURE);
        // Each scan raises numberScan: this scan through the ots path gives 1, and the next
        // through the plain path gives 2, so both paths count on the same detail.
        JsonNode scan = json(mockMvc.perform(get("/api/ots/tb-code-details/scan/" + detail.getCode()).with(as("admin")))
            .andExpect(status().isOk())
            .andExpect(jsonPath("$.tbCodeDetailsDTO.numberScan").value(1))
            .andExpect(jsonPath("$.tbCropDTO.id").value(1)));
        // Types 3, 4 and 5 must all appear for admin on crop 1; other types may appear too.
        assertThat(activityTypes(scan)).contains(3L, 4L, 5L);
        // The user's customer may not see Shipping (type 5) on rice
        scan = json(mockMvc.perform(get("/api/tb-code-details/scan/" + detail.getCode()).with(as("user")))
            .andExpect(status().isOk())
            .andExpect(jsonPath("$.tbCodeDetailsDTO.numberScan").value(2)));
        assertThat(activityTypes(scan)).contains(3L, 4L).doesNotContain(5L);
    }

    @Test
    void refusesScansOfNewExpiredUnknownOrForbiddenDetails() throws Exception {
        // Three refusals with 400: a detail left NEW, an ACTIVE detail whose expiry lies in the
        // past, and a code that does not exist, which gives 400 rather than 404.
        String newDetail = details(createCode(1, 1, FUTURE, null)).get(0).getCode();
        String expired = activeDetail(1, "2020-01-01T00:00:00Z").getCode();
        for (String code : new String[] { newDetail, expired, "UNKNOWN" }) {
            mockMvc.perform(get("/api/tb-code-details/scan/" + code).with(as("admin"))).andExpect(status().isBadRequest());
        }
        // Crop 3 belongs to a customer other than user's, so even an ACTIVE detail is refused to
        // user.
        String otherCustomer = activeDetail(3, FUTURE).getCode();
        mockMvc.perform(get("/api/tb-code-details/scan/" + otherCustomer).with(as("user"))).andExpect(status().isBadRequest());
    }

    @Test
    void updatesStatusButNotOfExpiredOrCanceledDetails() throws Exception {
        TBCodeDetails detail = details(createCode(1, 1, FUTURE, null)).get(0);
        // modifiedById 1 is the seeded admin's id, recording who made the change; an unknown
        // status name such as FOO is refused.
        setStatus(detail, "ACTIVE").andExpect(jsonPath("$.status").value("ACTIVE")).andExpect(jsonPath("$.modifiedById").value(1));
        setStatus(detail, "FOO").andExpect(status().isBadRequest());
        // An unknown detail id gives 400 here, unlike the 404 from the code status endpoint.
        mockMvc.perform(put("/api/tb-code-details/update/999999/status/ACTIVE").with(as("admin"))).andExpect(status().isBadRequest());
        // EXPIRED and CANCELED can be set but not left: the later move to ACTIVE is refused, and
        // the stored status is checked to be unchanged.
        for (String closed : new String[] { "EXPIRED", "CANCELED" }) {
            TBCodeDetails closedDetail = details(createCode(1, 1, FUTURE, null)).get(0);
            setStatus(closedDetail, closed).andExpect(status().isOk());
            setStatus(closedDetail, "ACTIVE").andExpect(status().isBadRequest());
            assertThat(tBCodeDetailsRepository.findById(closedDetail.getId()).get().getStatus().getName()).isEqualTo(closed);
        }
    }

    /**
     * Pixels scale to points at 72/96, so 150 x 0.75 = 112.5 and 250 x 0.75 = 187.5, the width and
     * height in the background's transformation matrix on page 1.
     */
    @Test
    void exportsThePdfStampWithTheQrCodeOfTheDetail() throws Exception {
        // A width and height that contain the other sizes' placeholders
        String data = "{\"x\":20,\"y\":10,\"width\":150,\"height\":250,\"description\":\"Stamp for the PDF\"}";
        // A stamp of 150 x 250 is built by hand because createStamp fixes 200 x 100; only the id
        // of the response is used.
        long stampId = json(mockMvc.perform(multipart("/api/tb-example-stamp").file(data(data)).file(png(Color.GREEN)).with(as("admin")))).get("id").asLong();
        TBCodeDetails detail = details(createCode(1, 1, FUTURE, stampId)).get(0);
        byte[] pdf = mockMvc
            .perform(get("/api/tb-code-details/export-pdf/" + detail.getId()).with(as("admin")))
            .andExpect(status().isOk())
            .andReturn().getResponse().getContentAsByteArray();
        PdfReader reader = new PdfReader(pdf);
        assertThat(reader.getNumberOfPages()).isEqualTo(1);
        // The image resources of page 1: the stamp background and the QR code.
        PdfDictionary images = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        List<String> decoded = new ArrayList<>();
        for (PdfName name : images.getKeys()) {
            PRStream image = (PRStream) PdfReader.getPdfObject(images.get(name));
            // Only JPEG images (DCTDecode) are read back, because their raw stream bytes form a
            // whole JPEG that ImageIO can load; ZXing must decode the detail's code from it.
            if (PdfName.DCTDECODE.equals(image.get(PdfName.FILTER))) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(
                    ImageIO.read(new ByteArrayInputStream(PdfReader.getStreamBytesRaw(image))))));
                decoded.add(new MultiFormatReader().decode(bitmap).getText());
            }
        }
        // Two images in all, and since exactly one was decoded, the other is not stored as JPEG.
        assertThat(images.size()).isEqualTo(2);
        assertThat(decoded).containsExactly(detail.getCode());
        // The background is drawn at 150 x 250 px, in points
        assertThat(new String(reader.getPageContent(1))).contains("q 112.5 0 0 187.5 ");
        // A code without an example stamp gives an empty body
        TBCodeDetails withoutStamp = details(createCode(1, 1, FUTURE, null)).get(0);
        mockMvc.perform(get("/api/tb-code-details/export-pdf/" + withoutStamp.getId()).with(as("admin")))
            .andExpect(status().isOk())
            .andExpect(result -> assertThat(result.getResponse().getContentLength()).isZero());
        mockMvc.perform(get("/api/tb-code-details/export-pdf/999999").with(as("admin"))).andExpect(status().isBadRequest());
    }

    @Test
    void savesADetailAndIndexesIt() throws Exception {
        TBCodeDetailsDTO detail = new TBCodeDetailsDTO();
        detail.setCode("INDEXED_" + System.nanoTime());
        detail.setStatus(TBCodeStatusEnum.NEW);
        detail.setNumberScan(0);
        detail.setTbCodeId(createCode(1, 1, FUTURE, null).get("id").asLong());
        // Saved through the service directly, bypassing the endpoints. The search index must hold
        // the detail as soon as save returns, with no wait or retry, and the nanoTime suffix keeps
        // its code unique.
        TBCodeDetailsDTO saved = tBCodeDetailsService.save(detail);
        assertThat(tBCodeDetailsSearchRepository.findById(saved.getId())).get().extracting(TBCodeDetails::getCode).isEqualTo(detail.getCode());
    }
}
