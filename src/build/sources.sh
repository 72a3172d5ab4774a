#!/usr/bin/env bash
# Copies the sources that the build compiles into one folder: src/main/java and the library stand-ins in
# stubs/libs, less the files on the left-out list (one path a line, "path  # reason"). With LEFT_OUT=/dev/null
# (the "whole" profile) nothing is left out.
set -euo pipefail
: "${BASEDIR:?}" "${OUT_DIR:?}" "${LEFT_OUT:?}"
rm -rf "$OUT_DIR" && mkdir -p "$OUT_DIR"
cp -rp "$BASEDIR/src/main/java/." "$OUT_DIR/"
[ -d "$BASEDIR/stubs/libs" ] && cp -rp "$BASEDIR/stubs/libs/." "$OUT_DIR/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$LEFT_OUT" | while read -r path; do
  rm -f "$OUT_DIR/${path#src/main/java/}"
done
echo "sources: $(find "$OUT_DIR" -name '*.kt' | wc -l) Kotlin, $(find "$OUT_DIR" -name '*.java' | wc -l) Java files in the build"
