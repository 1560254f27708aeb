package vn.prireto.tpf.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.data.elasticsearch.repository.config.EnableElasticsearchRepositories;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * JPA repositories in repository/, Elasticsearch ones in repository/search/: TBCodeDetails is both.
 */
@Configuration
@EnableJpaRepositories(
    basePackages = "vn.prireto.tpf.repository",
    excludeFilters = @ComponentScan.Filter(type = FilterType.REGEX, pattern = "vn\\.prireto\\.tpf\\.repository\\.search\\..*")
)
@EnableElasticsearchRepositories("vn.prireto.tpf.repository.search")
public class DatabaseConfiguration {}
