#!/usr/bin/env bash
# Starts the program under Robolectric (the AppStart runner in src/test): the Application and the
# launcher activity as the manifest names them, then the user's actions in order. Requests go to
# the stand-in server of stubs/server (started here, stopped at the end) through the JVM's proxy
# settings.
#   bash build/start.sh                    prints the screen after the splash
#   bash build/start.sh ACTION ...         then carries out each action and prints the screen after
#                                          it (README, "Starting the program"): tap WORDS,
#                                          tap-notification WORDS, swipe WORDS, type WORDS, enter,
#                                          back, allow, deny, link URL, search WORDS, page URL,
#                                          submit NAME=VALUE..., js NAME.METHOD ARGS...,
#                                          push KEY=VALUE..., location LAT LNG, place NAME LAT LNG,
#                                          wait SECONDS
# Each argument is one shell word: tap "Not now" taps the words "Not now". The screenshot of the
# last screen goes to target/start-screen.png. It builds only when the build is missing or older
# than the sources.
set -e
cd "$(dirname "$0")/.."
mkdir -p target
# one NUL after each action (printf with no action would still write one)
: > target/start-actions
[ $# -eq 0 ] || printf '%s\0' "$@" > target/start-actions
stamp=target/start-build.stamp
marker=target/test-classes/com/dranotix/mobile/android/AppStart.class
ref=$stamp
[ -f "$marker" ] && { [ ! -f "$stamp" ] || [ "$marker" -nt "$stamp" ]; } && ref=$marker
if [ ! -f "$ref" ] || [ -n "$(find src stubs build pom.xml -type f -newer "$ref" ! -path 'stubs/server/*' ! -name start.sh -print -quit)" ]; then
  echo "building (the build is missing or older than the sources) ..."
  mvn -q -B -ntp test-compile
  touch "$stamp"
fi
# a free port unless START_PORT names one (several worktrees may start at once)
port=${START_PORT:-$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')}
python3 stubs/server/server.py "$port" 2> target/stand-in-server.log &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
until grep -q "listening on" target/stand-in-server.log 2>/dev/null; do
  kill -0 $server 2>/dev/null || { echo "the stand-in server did not start:"; cat target/stand-in-server.log; exit 1; }
  sleep 0.2
done
tls=$PWD/stubs/server/tls/truststore.p12
mvn -q -B -ntp surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  "-Dstart.args=-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=$port -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$port -Djavax.net.ssl.trustStore=$tls -Djavax.net.ssl.trustStorePassword=changeit -Dstart.screenshot=$PWD/target/start-screen.png -Dstart.actions=$PWD/target/start-actions -Dstart.serverlog=$PWD/target/stand-in-server.log" \
  -Dsurefire.useFile=false
echo "stand-in server log: target/stand-in-server.log"
