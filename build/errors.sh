#!/usr/bin/env bash
# Compiles the whole tree (src/main/java with nothing excluded, stubs/java, the generated R)
# with a high -Xmaxerrs and prints the error count per file, most first, then the total.
# Usage: build/errors.sh [path-prefix ...]   (only count files under these prefixes)
# Needs one `mvn -q generate-sources` (or a full build) first for the AARs and R.
set -uo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
exec 9>/tmp/jiebao-build.lock; flock 9   # one build at a time in this work tree
[ -f target/classpath.txt ] && [ target/classpath.txt -nt pom.xml ] || \
  mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
[ -d target/generated-sources/r ] || mvn -q -B generate-sources >/dev/null
E=$(mktemp -d /tmp/jiebao-errors.XXXX)
find src/main/java stubs/java target/generated-sources/r -name '*.java' -not -name 'R.2.java' > $E/files.txt
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -proc:none \
  -cp "$(cat target/classpath.txt):target/classes" -d $E/out @$E/files.txt > $E/log.txt 2>&1
flock -u 9
grep -E '^[^ ].*\.java:[0-9]+: error' $E/log.txt | sed 's/:[0-9]*: error.*//' > $E/per-line.txt
if [ $# -gt 0 ]; then
  pat=$(printf '%s|' "$@"); pat="(${pat%|})"
  grep -E "$pat" $E/per-line.txt > $E/sel.txt || true
else
  cp $E/per-line.txt $E/sel.txt
fi
sort $E/sel.txt | uniq -c | sort -rn
echo "total errors: $(wc -l < $E/sel.txt) (full log: $E/log.txt)"
