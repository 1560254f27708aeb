package vn.prireto.tpf.service;

import io.github.jhipster.service.QueryService;
import io.github.jhipster.web.util.PageUtil;
import java.util.List;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import vn.prireto.tpf.domain.TBCrop;
import vn.prireto.tpf.service.dto.ActivityTimelineDTO;
import vn.prireto.tpf.service.dto.TBActivityDTO;

/**
 * Service for executing complex queries for {@link TBCrop} entities.
 */
@Service
@Transactional(readOnly = true)
public class TBCropQueryService extends QueryService<TBCrop> {

    /**
     * The timeline of a crop: the requested page of its activities (all of them when unpaged) and
     * their total.
     */
    public ActivityTimelineDTO getActivityTimeline(Long cropId, List<TBActivityDTO> activities, Pageable pageable) {
        // The activities are used as given: nothing here filters or sorts them, so the caller
        // passes them already ordered and filtered.
        ActivityTimelineDTO activityTimelineDTO = new ActivityTimelineDTO();
        activityTimelineDTO.setCropId(cropId);
        // createPageFromList cuts the list by the page's offset and size. For example, 25
        // activities with page 1 of size 10 give items 10 to 19, and a page past the end gives an
        // empty list.
        activityTimelineDTO.setActivities(pageable.isPaged() ? PageUtil.createPageFromList(activities, pageable).getContent() : activities);
        // Counts every activity passed in, not only the page, so the client can work out the
        // number of pages (25 in the example above).
        activityTimelineDTO.setTotal((long) activities.size());
        return activityTimelineDTO;
    }
}
