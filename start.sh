#!/bin/bash
# Builds SPG (tests skipped) and starts it on loopback: the stand-ins of stubs/ (127.0.0.1:8090
# and 8091) and the web applications in one Jetty 9.4 on 127.0.0.1:8080. Creates the database
# `spg` when it is missing; each web application creates the schema and applies the seed.
# Ctrl-C stops everything.
set -euo pipefail
cd "$(dirname "$0")"

mvn -B -q -DskipTests package
mvn -B -q -N dependency:copy -Dartifact=org.eclipse.jetty:jetty-runner:9.4.57.v20241219 \
    -DoutputDirectory=target -Dmdep.stripVersion=true

psql -h 127.0.0.1 -U postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'spg'" | grep -q 1 \
    || createdb -h 127.0.0.1 -U postgres spg

java -cp "stubs/target/stubs-1.0-SNAPSHOT.jar:$(cat stubs/target/classpath.txt)" com.valritix.spg.stubs.StubsMain &
trap 'kill $! 2>/dev/null' EXIT

war() { echo "--path /$1 $2/target/$2-1.0-SNAPSHOT.war"; }
java -jar target/jetty-runner.jar --host 127.0.0.1 --port 8080 \
    $(war merchant 011_merchant) \
    $(war acquirer 008_service) \
    $(war report 014_service) \
    $(war ui 015_ui) \
    $(war user 016_user) \
    $(war quartz 013_quartz)
