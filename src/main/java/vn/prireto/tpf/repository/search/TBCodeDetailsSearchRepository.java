package vn.prireto.tpf.repository.search;

import org.springframework.data.elasticsearch.repository.ElasticsearchRepository;
import vn.prireto.tpf.domain.TBCodeDetails;

/**
 * Spring Data Elasticsearch repository for the {@link TBCodeDetails} entity.
 */
public interface TBCodeDetailsSearchRepository extends ElasticsearchRepository<TBCodeDetails, Long> {}
