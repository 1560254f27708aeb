#!/usr/bin/env bash
# Starts the Elasticsearch stand-in, waits until it answers, runs the given command in the project root,
# then stops the stand-in. Usage: bash stubs/elasticsearch/with-es.sh mvn -B test
set -eu
here=$(cd "$(dirname "$0")" && pwd)
cd "$here"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
rm -rf target/es
java -Xmx512m -cp "target/classes:$(cat target/classpath.txt)" vn.prireto.tpf.stub.ElasticsearchNode > target/es.log 2>&1 &
node=$!
trap 'kill $node 2>/dev/null || true' EXIT
for i in $(seq 1 120); do
    grep -q "ELASTICSEARCH READY" target/es.log && break
    kill -0 $node 2>/dev/null || { cat target/es.log; exit 1; }
    sleep 1
done
grep -q "ELASTICSEARCH READY" target/es.log || { echo "Elasticsearch did not start"; exit 1; }
cd "$here/../.."
"$@"
