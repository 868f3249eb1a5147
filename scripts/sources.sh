#!/usr/bin/env bash
# Lays out the sources the build compiles: SRC_DIR = src/main/java + stubs/android,
# less the files listed in build-exclude.txt (paths under src/main/java; # comments).
# WHOLE=true keeps every file, so that the compilers list the errors of the whole tree.
# Usage: sources.sh BASEDIR SRC_DIR WHOLE
set -euo pipefail
BASEDIR=$1; SRC=$2; WHOLE=${3:-false}
rm -rf "$SRC"
mkdir -p "$SRC"
cp -al "$BASEDIR/src/main/java/." "$SRC/"
[ -d "$BASEDIR/stubs/android" ] && cp -al "$BASEDIR/stubs/android/." "$SRC/"
n=0
if [ "$WHOLE" != "true" ] && [ -f "$BASEDIR/build-exclude.txt" ]; then
  while IFS= read -r line; do
    f=${line%%#*}; f=${f%"${f##*[![:space:]]}"}
    [ -n "$f" ] || continue
    rm -f "$SRC/$f"; n=$((n+1))
  done < "$BASEDIR/build-exclude.txt"
fi
echo "sources.sh: $(find "$SRC" -name '*.kt' -o -name '*.java' | wc -l) source files in $SRC ($n left out by build-exclude.txt, whole=$WHOLE)"
