#!/usr/bin/env bash
# Compiles the whole tree (src/main/java with nothing excluded, stubs/java, the generated R)
# with a high -Xmaxerrs and prints the error count per file, most first, then the total.
# Usage: build/errors.sh [path-prefix ...]   (only count files under these prefixes)
# Needs one `mvn -q generate-sources` (or a full build) first for the AARs and R.
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/errors
[ -f target/errors/cp.txt ] && [ target/errors/cp.txt -nt pom.xml ] || \
  mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/errors/cp.txt >/dev/null
cp="$(cat target/errors/cp.txt):target/classes"
find src/main/java stubs/java target/generated-sources/r -name '*.java' -not -name 'R.2.java' > target/errors/files.txt
rm -rf target/errors/out; mkdir -p target/errors/out
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -proc:none \
  -cp "$cp" -d target/errors/out @target/errors/files.txt > target/errors/log.txt 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error' target/errors/log.txt | sed 's/:[0-9]*: error.*//' > target/errors/per-line.txt
if [ $# -gt 0 ]; then
  pat=$(printf '%s|' "$@"); pat="(${pat%|})"
  grep -E "$pat" target/errors/per-line.txt > target/errors/sel.txt || true
else
  cp target/errors/per-line.txt target/errors/sel.txt
fi
sort target/errors/sel.txt | uniq -c | sort -rn
echo "total errors: $(wc -l < target/errors/sel.txt) (full log: target/errors/log.txt)"
