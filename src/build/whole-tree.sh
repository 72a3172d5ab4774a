#!/usr/bin/env bash
# Compiles the whole tree, the left-out list aside, and prints the number of errors per file (most first).
# Kotlin reports all its errors in one pass; javac's show once Kotlin compiles.
# TARGET=/some/dir puts the build output there (default: target/), so that several builds can run at once.
cd "$(dirname "$0")/../.." || exit 1
TARGET=${TARGET:-$(pwd)/target}
mkdir -p "$TARGET"
MAVEN_OPTS=${MAVEN_OPTS:--Xmx3g} mvn -q -B -Pwhole -Dtarget.dir="$TARGET" compile > "$TARGET/whole-tree.log" 2>&1
grep -E '^\[ERROR\] (file:/)?/' "$TARGET/whole-tree.log" | sed -E "s#^\[ERROR\] (file://)?##; s#^$TARGET/src-main/#src/main/java/#; s#:\[?[0-9]+[,:].*##" \
  | sed -E "s#^$(pwd)/##" | sort | uniq -c | sort -rn
echo "total: $(grep -cE '^\[ERROR\] (file:/)?/' "$TARGET/whole-tree.log") errors (log: $TARGET/whole-tree.log)"
