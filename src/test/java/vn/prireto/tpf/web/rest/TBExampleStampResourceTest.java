/*
 * Drives the example-stamp endpoints with multipart requests made of a JSON data part and an image
 * file part. Creation stores the file under uploads/EXAMPLE_STAMP in the working directory, and an
 * update may replace the image. The lists filter by description and put the newest first.
 */
package vn.prireto.tpf.web.rest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

class TBExampleStampResourceTest extends AbstractResourceTest {

    /**
     * MockMvc's multipart builder makes POST requests; this post-processor switches the method to
     * PUT, so the update endpoint gets the same parts.
     */
    private static MockMultipartHttpServletRequestBuilder putMultipart() {
        MockMultipartHttpServletRequestBuilder builder = multipart("/api/tb-example-stamp");
        builder.with(request -> {
            request.setMethod("PUT");
            return request;
        });
        return builder;
    }

    @Test
    void createsStampAndStoresItsImage() throws Exception {
        JsonNode stamp = createStamp("Rice stamp", 30, 20);
        String name = stamp.get("exampleStampName").asText();
        // The stored path is the folder name joined to the generated file name, and the bytes on
        // disk must equal the upload.
        assertThat(stamp.get("exampleStampImage").asText()).isEqualTo("EXAMPLE_STAMP/" + name);
        assertThat(stamp.get("x").asInt()).isEqualTo(30);
        // createdById 1 is the seeded admin who sent the request.
        assertThat(stamp.get("createdById").asLong()).isEqualTo(1);
        assertThat(Files.readAllBytes(Paths.get("uploads", "EXAMPLE_STAMP", name))).isEqualTo(png(Color.GREEN).getBytes());
    }

    @Test
    void updatesStampWithANewImage() throws Exception {
        JsonNode stamp = createStamp("Coffee stamp", 10, 10);
        // The update names the stamp by id and changes position and description. With a new image,
        // the stamp gets a new file name, and the file holds the red image.
        String data = "{\"id\":" + stamp.get("id") + ",\"x\":15,\"y\":25,\"width\":200,\"height\":100,\"description\":\"Coffee stamp, new\"}";
        JsonNode updated = json(mockMvc.perform(putMultipart().file(data(data)).file(png(Color.RED)).with(as("admin"))).andExpect(status().isOk()));
        assertThat(updated.get("id")).isEqualTo(stamp.get("id"));
        assertThat(updated.get("description").asText()).isEqualTo("Coffee stamp, new");
        assertThat(updated.get("exampleStampName").asText()).isNotEqualTo(stamp.get("exampleStampName").asText());
        assertThat(Files.readAllBytes(Paths.get("uploads", updated.get("exampleStampImage").asText()))).isEqualTo(png(Color.RED).getBytes());
        // Without a new image the stored image and the creation fields stay
        MockMultipartFile empty = new MockMultipartFile("file", "", MediaType.IMAGE_PNG_VALUE, new byte[0]);
        JsonNode kept = json(mockMvc.perform(putMultipart().file(data(data)).file(empty).with(as("admin"))).andExpect(status().isOk()));
        assertThat(kept.get("exampleStampName")).isEqualTo(updated.get("exampleStampName"));
        assertThat(kept.get("exampleStampImage")).isEqualTo(updated.get("exampleStampImage"));
        // The data carries no creation fields, yet createdById comes back unchanged and
        // createdDate stays set, so the update keeps them from the stored stamp.
        assertThat(kept.get("createdById")).isEqualTo(stamp.get("createdById"));
        assertThat(kept.get("createdDate").isNull()).isFalse();
    }

    @Test
    void refusesStampsWithoutImageOrUpdatesWithoutId() throws Exception {
        MockMultipartFile empty = new MockMultipartFile("file", "empty.png", MediaType.IMAGE_PNG_VALUE, new byte[0]);
        // Creation with an empty image part and an update without an id in the data are both
        // refused with 400.
        mockMvc.perform(multipart("/api/tb-example-stamp").file(data("{\"x\":1}")).file(empty).with(as("admin"))).andExpect(status().isBadRequest());
        mockMvc.perform(putMultipart().file(data("{\"x\":1}")).file(png(Color.RED)).with(as("admin"))).andExpect(status().isBadRequest());
    }

    @Test
    void listsStampsForDropdownNewestFirst() throws Exception {
        // Both stamps share one description, so description.equals selects them, and the one
        // created later must come first.
        long first = createStamp("Dropdown stamp", 1, 1).get("id").asLong();
        long second = createStamp("Dropdown stamp", 2, 2).get("id").asLong();
        mockMvc
            .perform(get("/api/tb-example-stamp/dropdown-list").param("description.equals", "Dropdown stamp").with(as("admin")))
            .andExpect(jsonPath("$.length()").value(2))
            .andExpect(jsonPath("$[0].id").value(second))
            .andExpect(jsonPath("$[1].id").value(first));
    }

    @Test
    void listsStampsInPages() throws Exception {
        createStamp("Paged stamp", 1, 1);
        long newest = createStamp("Paged stamp", 2, 2).get("id").asLong();
        // X-Total-Count counts only the two filtered stamps, while size 1 returns one of them, the
        // newer.
        mockMvc
            .perform(get("/api/tb-example-stamp").param("description.equals", "Paged stamp").param("size", "1").with(as("admin")))
            .andExpect(header().string("X-Total-Count", "2"))
            .andExpect(header().exists("Link"))
            .andExpect(jsonPath("$.length()").value(1))
            .andExpect(jsonPath("$[0].id").value(newest));
    }
}
