#!/usr/bin/env bash
# Starts the program under Robolectric (the AppStart runner in src/test): the Application and the
# launcher activity as the manifest names them. Requests go to the stand-in server of
# stubs/server (started here, stopped at the end) through the JVM's proxy settings.
#   bash build/start.sh            prints the texts of the screen after the splash and writes
#                                  target/start-screen.png where Robolectric can draw it
set -e
cd "$(dirname "$0")/.."
mkdir -p target
port=${START_PORT:-18443}
python3 stubs/server/server.py "$port" 2> target/stand-in-server.log &
server=$!
trap 'kill $server 2>/dev/null' EXIT
sleep 1
tls=$PWD/stubs/server/tls/truststore.p12
mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  "-Dstart.args=-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=$port -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$port -Djavax.net.ssl.trustStore=$tls -Djavax.net.ssl.trustStorePassword=changeit -Dstart.screenshot=$PWD/target/start-screen.png" \
  -Dsurefire.useFile=false
echo "stand-in server log:"; cat target/stand-in-server.log
