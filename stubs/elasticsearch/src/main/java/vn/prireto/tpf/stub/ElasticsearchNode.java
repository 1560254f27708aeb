// Stand-in for the Elasticsearch server that the program indexes code details into: it starts one
// real Elasticsearch 7.10.2 node on 127.0.0.1:9200, with its data under target/es, until stopped.
package vn.prireto.tpf.stub;

import org.codelibs.elasticsearch.runner.ElasticsearchClusterRunner;

public class ElasticsearchNode {

    public static void main(String[] args) throws InterruptedException {
        ElasticsearchClusterRunner runner = new ElasticsearchClusterRunner();
        runner.onBuild((number, settings) -> {
            settings.put("network.host", "127.0.0.1");
            settings.put("http.port", 9200);
        }).build(ElasticsearchClusterRunner.newConfigs().numOfNode(1).basePath("target/es").clusterName("tpf"));
        runner.ensureYellow();
        System.out.println("ELASTICSEARCH READY");
        // The node runs on daemon threads: keep the process alive until it is stopped.
        Thread.currentThread().join();
    }
}
