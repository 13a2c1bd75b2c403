#!/usr/bin/env bash
# Starts the replacement server (stubs/server) on loopback, then the app under Robolectric: Android creates
# MultiDexApplication and MainActivity, and StartExample plays Flutter's part with the calls given here.
# Usage: bash start.sh [--frames DIR] [--port N] [--data DIR] [--session ID] [--relogin-cookie C]
#   [--remote-config FILE] CALL...
#   CALL is METHOD or METHOD:{json arguments}, sent on the "ConnectNative" channel in order.
set -euo pipefail
cd "$(dirname "$0")"
port=8765 data=target/stub-data frames="" session=session-1 relogin=session-1 remote=""
while [ $# -gt 0 ]; do
  case $1 in
    --frames) frames=$(realpath "$2"); shift 2 ;;
    --port) port=$2; shift 2 ;;
    --data) data=$2; shift 2 ;;
    --session) session=$2; shift 2 ;;
    --relogin-cookie) relogin=$2; shift 2 ;;
    --remote-config) remote=$(realpath "$2"); shift 2 ;;
    *) break ;;
  esac
done
mvn -q -B -f stubs/server/pom.xml package
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
mkdir -p "$data"
java -jar stubs/server/target/stub-server.jar --port "$port" --data "$data" --session "$session" &
server=$!
trap 'kill $server' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/"$port") 2>/dev/null; do sleep 0.2; done
java --add-opens java.base/java.lang.ref=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dcamera.frames="$frames" -Dstart.reloginCookie="$relogin" \
  -Dfirebase.remoteconfig.file="$remote" \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  vn.com.cyretro.MFace.mface_flutter.StartExample "$@"
