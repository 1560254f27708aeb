/*
 * Both methods pass a whole in-memory list to the JHipster helper, which keeps the slice for the
 * requested page and reports the list length as the total.
 */
package vn.prireto.tpf.service.util;

import io.github.jhipster.web.util.PageUtil;
import java.util.List;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Component;
import vn.prireto.tpf.service.dto.TBCodeDTO;
import vn.prireto.tpf.service.dto.TBExampleStampDTO;

/**
 * Cuts a list that was filtered and sorted in memory into the requested page.
 */
@Component
public class PageableUtil {

    /**
     * Page 1 of size 10 over 25 items holds items 10 to 19, with a total of 25.
     */
    public Page<TBCodeDTO> changeTBCodeDTOToPageFromList(List<TBCodeDTO> list, Pageable pageable) {
        return PageUtil.createPageFromList(list, pageable);
    }

    public Page<TBExampleStampDTO> changeTBExampleStampDTOToPageFromList(List<TBExampleStampDTO> list, Pageable pageable) {
        return PageUtil.createPageFromList(list, pageable);
    }
}
