/*
 * Drives the code endpoints: dropdown and paged listing with the customer filter, creation with
 * its generated details and their xlsx export, refusal of incomplete input, single reads, activity
 * recording and status changes. Codes on crop 2 belong to the login user's customer and codes on
 * crop 3 to another customer. Every request except the customer listing runs as admin.
 */
package vn.prireto.tpf.web.rest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

class TBCodeResourceTest extends AbstractResourceTest {

    /**
     * The execute date goes in as raw JSON, so callers pass either a quoted instant or the bare
     * word null.
     */
    private static final String ACTIVITY = "{\"code\":\"%s\",\"activityTypeId\":%s,\"executeDate\":%s,\"description\":\"Packed\"}";

    @Test
    void listsCodesForDropdownNewestFirst() throws Exception {
        String first = createCode(2, 1, FUTURE, null).get("code").asText();
        String second = createCode(2, 1, FUTURE, null).get("code").asText();
        // code.in narrows the list to the two new codes, and the one created later must come
        // first.
        mockMvc
            .perform(get("/api/tb-codes/dropdown-list").param("code.in", first, second).with(as("admin")))
            .andExpect(status().isOk())
            .andExpect(jsonPath("$[0].code").value(second))
            .andExpect(jsonPath("$[1].code").value(first));
    }

    @Test
    void listsOnlyTheCodesOfTheUsersCustomerInPages() throws Exception {
        long ownCrop = createCode(2, 1, FUTURE, null).get("id").asLong();
        long otherCustomer = createCode(3, 1, FUTURE, null).get("id").asLong();
        List<Long> ids = new ArrayList<>();
        // A page size of 1000 lets the ids of both new codes appear in this single page if user
        // may see them.
        json(mockMvc.perform(get("/api/tb-codes").param("size", "1000").with(as("user"))).andExpect(header().exists("X-Total-Count")))
            .forEach(code -> ids.add(code.get("id").asLong()));
        assertThat(ids).contains(ownCrop).doesNotContain(otherCustomer);
        // With size 1 for admin, a next link must appear, which needs at least two codes in total.
        mockMvc
            .perform(get("/api/tb-codes").param("size", "1").with(as("admin")))
            .andExpect(jsonPath("$.length()").value(1))
            .andExpect(header().string("Link", containsString("rel=\"next\"")));
    }

    @Test
    void createsCodeWithItsDetailsAndExportsThem() throws Exception {
        // Quantity 3 creates three details, which the export lists one per row.
        JsonNode code = createCode(1, 3, FUTURE, null);
        assertThat(code.get("status").asText()).isEqualTo("NEW");
        assertThat(code.get("code").asText()).startsWith("AZTRACE_");
        byte[] xlsx = mockMvc
            .perform(get("/api/tb-codes/export").param("tbCodeValue", code.get("code").asText()).with(as("admin")))
            .andExpect(status().isOk())
            .andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = workbook.getSheetAt(0);
            // Rows 1 to 3 hold the three details, so the last row index is 3. Column 1 holds a
            // detail code made of the parent code, an underscore and a suffix that differs per
            // row.
            assertThat(sheet.getLastRowNum()).isEqualTo(3);
            assertThat(sheet.getRow(1).getCell(1).getStringCellValue()).startsWith(code.get("code").asText() + "_");
            assertThat(sheet.getRow(1).getCell(1).getStringCellValue()).isNotEqualTo(sheet.getRow(2).getCell(1).getStringCellValue());
            // Column 2 holds the detail status, and column 3 a number that is zero for a new
            // detail.
            assertThat(sheet.getRow(3).getCell(2).getStringCellValue()).isEqualTo("NEW");
            assertThat(sheet.getRow(3).getCell(3).getNumericCellValue()).isZero();
        }
    }

    @Test
    void refusesCodesWithoutCropQuantityOrExpiryAndBlankExports() throws Exception {
        // Each body breaks one requirement: no crop, quantity 0, no expiry, or crop 999, which
        // does not exist. All four are refused with 400, as is an export for a blank code.
        for (String body : new String[] {
            "{\"quantity\":1,\"expiredDate\":\"" + FUTURE + "\"}",
            "{\"tBCropId\":1,\"quantity\":0,\"expiredDate\":\"" + FUTURE + "\"}",
            "{\"tBCropId\":1,\"quantity\":1}",
            "{\"tBCropId\":999,\"quantity\":1,\"expiredDate\":\"" + FUTURE + "\"}",
        }) {
            postJson("/api/tb-codes", body, "admin").andExpect(status().isBadRequest());
        }
        mockMvc.perform(get("/api/tb-codes/export").param("tbCodeValue", " ").with(as("admin"))).andExpect(status().isBadRequest());
    }

    @Test
    void getsOneCode() throws Exception {
        long id = createCode(1, 1, FUTURE, null).get("id").asLong();
        // The crop is nested as tbCrop in the code DTO; an unknown id gives 404.
        mockMvc.perform(get("/api/tb-codes/" + id).with(as("admin"))).andExpect(status().isOk()).andExpect(jsonPath("$.tbCrop.id").value(1));
        mockMvc.perform(get("/api/tb-codes/999999").with(as("admin"))).andExpect(status().isNotFound());
    }

    @Test
    void recordsActivityWithTheAfterHarvestOfItsType() throws Exception {
        String code = createCode(1, 1, FUTURE, null).get("code").asText();
        // The response carries the code's crop id and the after-harvest flag of activity type 4.
        postJson("/api/tb-codes/create/activity", String.format(ACTIVITY, code, 4, "\"2026-07-01T00:00:00Z\""), "admin")
            .andExpect(status().isCreated())
            .andExpect(jsonPath("$.cropId").value(1))
            .andExpect(jsonPath("$.afterHarvest").value(true));
    }

    @Test
    void refusesActivitiesWithMissingFieldsOrOnUnknownExpiredOrCanceledCodes() throws Exception {
        String code = createCode(1, 1, FUTURE, null).get("code").asText();
        // A missing execute date, an unknown code, and codes closed through the code status
        // endpoint are each refused with 400.
        postJson("/api/tb-codes/create/activity", String.format(ACTIVITY, code, 4, "null"), "admin").andExpect(status().isBadRequest());
        postJson("/api/tb-codes/create/activity", String.format(ACTIVITY, "UNKNOWN", 4, "\"2026-07-01T00:00:00Z\""), "admin")
            .andExpect(status().isBadRequest());
        for (String closed : new String[] { "EXPIRED", "CANCELED" }) {
            JsonNode tbCode = createCode(1, 1, FUTURE, null);
            // tbCode.get("id") is a numeric JSON node whose text is the bare number, so the path
            // is well formed.
            mockMvc.perform(put("/api/tb-codes/update/" + tbCode.get("id") + "/status/" + closed).with(as("admin"))).andExpect(status().isOk());
            postJson("/api/tb-codes/create/activity", String.format(ACTIVITY, tbCode.get("code").asText(), 4, "\"2026-07-01T00:00:00Z\""), "admin")
                .andExpect(status().isBadRequest());
        }
    }

    @Test
    void updatesStatus() throws Exception {
        long id = createCode(1, 1, FUTURE, null).get("id").asLong();
        mockMvc
            .perform(put("/api/tb-codes/update/" + id + "/status/ACTIVE").with(as("admin")))
            .andExpect(status().isOk())
            .andExpect(jsonPath("$.status").value("ACTIVE"))
            .andExpect(jsonPath("$.modifiedById").value(1));
        // An unknown status name gives 400, and an unknown code id gives 404.
        mockMvc.perform(put("/api/tb-codes/update/" + id + "/status/FOO").with(as("admin"))).andExpect(status().isBadRequest());
        mockMvc.perform(put("/api/tb-codes/update/999999/status/ACTIVE").with(as("admin"))).andExpect(status().isNotFound());
    }
}
