/*
 * Thin static wrappers over the JHipster alert headers that always pass this application's name
 * and turn translation off, so callers give only the entity name and the identifier.
 */
package vn.prireto.tpf.web.rest.util;

import org.springframework.http.HttpHeaders;

/**
 * Utility class for HTTP headers creation.
 */
public final class HeaderUtil {

    private static final String APPLICATION_NAME = "tpfApp";

    private HeaderUtil() {}

    public static HttpHeaders createEntityCreationAlert(String entityName, String param) {
        return io.github.jhipster.web.util.HeaderUtil.createEntityCreationAlert(APPLICATION_NAME, false, entityName, param);
    }

    public static HttpHeaders createEntityUpdateAlert(String entityName, String param) {
        return io.github.jhipster.web.util.HeaderUtil.createEntityUpdateAlert(APPLICATION_NAME, false, entityName, param);
    }
}
