#!/usr/bin/env bash
# Runs Maven in a private copy of this work tree (/tmp/wt-NAME), so that several people can
# build and test at once: build/try.sh NAME <maven args>, e.g. build/try.sh home test -Dtest=HomeTest
# (ONLY="HomeTest" build/try.sh ... leaves out everyone else's test files, e.g. ones still being written)
set -uo pipefail
name=$1; shift
src="$(cd "$(dirname "$0")/.." && pwd)"
dst=/tmp/wt-$name
mkdir -p "$dst"
rsync -a --delete --exclude /target --exclude /.git "$src"/ "$dst"/
# ONLY="path ..." keeps just these test files (plus the shared test base) in the copy
if [ -n "${ONLY:-}" ]; then
  (cd "$dst/src/test/java" && find . -name '*.java' | grep -v -e '/host/' -e '/backend/' -e 'jiebao/AppTest.java' \
     $(for k in $ONLY; do printf -- '-e %s ' "$k"; done) | xargs -r rm -f)
fi
cd "$dst" && mvn -B -q "$@"
