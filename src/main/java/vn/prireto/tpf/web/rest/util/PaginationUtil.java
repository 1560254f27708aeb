package vn.prireto.tpf.web.rest.util;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpHeaders;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Utility class for handling pagination: the X-Total-Count and Link headers of a page.
 */
public final class PaginationUtil {

    private PaginationUtil() {}

    public static <T> HttpHeaders generatePaginationHttpHeaders(Page<T> page, String baseUrl) {
        // Only a path is given, so the Link header holds relative URLs such as
        // "/api/tb-codes?page=1&size=20".
        return io.github.jhipster.web.util.PaginationUtil.generatePaginationHttpHeaders(UriComponentsBuilder.fromPath(baseUrl), page);
    }
}
