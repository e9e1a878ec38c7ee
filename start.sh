#!/usr/bin/env bash
# Starts the app under Robolectric (its host here): builds it, starts the server replacement and
# launches MyApplication and the launcher activity, printing each screen's texts and writing a PNG
# of each under target/start/.
set -euo pipefail
cd "$(dirname "$0")"
exec mvn -q -B -ntp test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false "$@"
