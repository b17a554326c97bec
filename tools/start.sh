#!/usr/bin/env bash
# Starts the server replacement (stubs/server) on port 8080, opens the app's launcher activity
# under Robolectric against it, prints what the screen shows, then stops the server.
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/install-deps.sh
java stubs/server/MenuServer.java 8080 &
SERVER=$!
trap 'kill $SERVER' EXIT
for i in $(seq 60); do curl -s -o /dev/null http://localhost:8080/index.php && break; sleep 0.5; done
mvn -B --no-transfer-progress -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
