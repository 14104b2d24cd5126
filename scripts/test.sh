#!/bin/bash
# Builds everything and runs every test: MariaDB up, the report-library stand-in built, then Maven under Xvfb.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/setup-mariadb.sh
bash stubs/rptfront/build.sh
xvfb-run -a mvn -B install
