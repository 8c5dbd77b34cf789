#!/usr/bin/env bash
# ./run.sh test  : builds the app and runs every test (the backend stand-in runs meanwhile)
# ./run.sh start : starts the app at its launcher activity under Robolectric, prints the texts on
#                  its screen and saves a picture of it to target/screen.png
set -euo pipefail
cd "$(dirname "$0")"
mode=${1:-test}
( cd stubs/server && { [ -d node_modules ] || npm ci --no-audit --no-fund --loglevel=error; } )
export STUB_PORT=${STUB_PORT:-8787}
node stubs/server/server.js > target-stub.log 2>&1 &
stub=$!
trap 'kill $stub 2>/dev/null || true' EXIT
for _ in $(seq 50); do (echo > /dev/tcp/127.0.0.1/$STUB_PORT) 2>/dev/null && break; sleep 0.2; done
case "$mode" in
  test)  mvn -B --no-transfer-progress test ;;
  start) mvn -B --no-transfer-progress test -Dtest=LaunchTest -Dsurefire.failIfNoSpecifiedTests=false ;;
  *) echo "usage: ./run.sh test|start" >&2; exit 2 ;;
esac
