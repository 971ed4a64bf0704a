#!/usr/bin/env bash
# Runs Maven in a private copy of this work tree (/tmp/wt-NAME), so that several people can
# build and test at once: build/try.sh NAME <maven args>, e.g. build/try.sh home test -Dtest=HomeTest
set -uo pipefail
name=$1; shift
src="$(cd "$(dirname "$0")/.." && pwd)"
dst=/tmp/wt-$name
mkdir -p "$dst"
rsync -a --delete --exclude /target --exclude /.git "$src"/ "$dst"/
cd "$dst" && mvn -B -q "$@"
