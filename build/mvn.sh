#!/usr/bin/env bash
# Runs Maven in this work tree, one build at a time (helpers share target/).
cd "$(dirname "$0")/.."
exec 9>/tmp/jiebao-build.lock; flock 9
exec mvn -B -q "$@"
