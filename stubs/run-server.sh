#!/bin/sh
# Starts the stand-in for the app's server (stubs/MelsaroServer.kt) on loopback.
# Usage, from the repository root: sh stubs/run-server.sh [port]   (default port 8080)
# Then run the app or tests with -Dmelsaro.server=http://127.0.0.1:<port>/service
set -e
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java -cp "build/app/target/test-classes:build/app/target/classes:$(cat build/app/target/test-classpath.txt)" stubs.MelsaroServer "$@"
