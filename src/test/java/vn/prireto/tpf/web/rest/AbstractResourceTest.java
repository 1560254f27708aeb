/*
 * Shared base for the endpoint tests: it starts the full Spring context with MockMvc, signs
 * requests with HTTP Basic as seeded logins, and creates codes and stamps through the real
 * endpoints. Subclasses usually call createCode, then details to fetch the generated detail rows
 * straight from the repository, then make further requests with their ids and codes.
 */
package vn.prireto.tpf.web.rest;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.List;
import javax.imageio.ImageIO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.RequestPostProcessor;
import vn.prireto.tpf.domain.TBCodeDetails;
import vn.prireto.tpf.repository.TBCodeDetailsRepository;

/**
 * The whole program with its seeds, called through MockMvc; needs the Elasticsearch stand-in.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class AbstractResourceTest {

    /**
     * An expiry far ahead, so codes created with it are not refused as expired; written as an
     * ISO-8601 instant.
     */
    static final String FUTURE = "2099-12-31T00:00:00Z";

    @Autowired
    MockMvc mockMvc;

    @Autowired
    ObjectMapper objectMapper;

    @Autowired
    TBCodeDetailsRepository tBCodeDetailsRepository;

    /** HTTP Basic as a seeded login, whose password is the login itself. */
    static RequestPostProcessor as(String login) {
        return request -> {
            // The credentials are the login twice, joined by a colon and Base64-encoded; for admin
            // that is the encoding of admin:admin.
            request.addHeader(HttpHeaders.AUTHORIZATION, "Basic " + Base64.getEncoder().encodeToString((login + ":" + login).getBytes()));
            return request;
        };
    }

    JsonNode json(ResultActions result) throws Exception {
        return objectMapper.readTree(result.andReturn().getResponse().getContentAsString());
    }

    ResultActions postJson(String url, String body, String login) throws Exception {
        return mockMvc.perform(post(url).with(as(login)).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    JsonNode createCode(long cropId, int quantity, String expiredDate, Long stampId) throws Exception {
        // A null stampId is printed by %s as null, giving a JSON null rather than a quoted string.
        String body = String.format(
            "{\"tBCropId\":%d,\"quantity\":%d,\"expiredDate\":\"%s\",\"description\":\"Test batch\",\"tbExampleStampId\":%s}",
            cropId, quantity, expiredDate, stampId);
        // Always posts as admin and fails the test unless the answer is 201.
        return json(postJson("/api/tb-codes", body, "admin").andExpect(status().isCreated()));
    }

    List<TBCodeDetails> details(JsonNode code) {
        // Details are matched by their parent code's code string and come back in id order, so
        // get(0) is the first one generated.
        return tBCodeDetailsRepository.findByTbCodeCodeOrderById(code.get("code").asText());
    }

    static MockMultipartFile data(String json) {
        // The part is named data, the name the multipart endpoints read their JSON from.
        return new MockMultipartFile("data", "", MediaType.APPLICATION_JSON_VALUE, json.getBytes());
    }

    /**
     * Draws a solid 200 x 100 image and encodes it as PNG. Tests compare stored files with a fresh
     * call, which relies on ImageIO encoding the same pixels to the same bytes.
     */
    static MockMultipartFile png(Color color) throws Exception {
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 200, 100);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new MockMultipartFile("file", "stamp.png", MediaType.IMAGE_PNG_VALUE, out.toByteArray());
    }

    JsonNode createStamp(String description, int x, int y) throws Exception {
        // Width and height match the 200 x 100 image from png.
        String data = String.format("{\"x\":%d,\"y\":%d,\"width\":200,\"height\":100,\"description\":\"%s\",\"size\":\"4x2 cm\"}", x, y, description);
        return json(mockMvc.perform(multipart("/api/tb-example-stamp").file(data(data)).file(png(Color.GREEN)).with(as("admin")))
            .andExpect(status().isCreated()));
    }
}
