#!/usr/bin/env bash
# Usage: aars.sh AAR_DIR CLASSES_DIR
# Unpacks the classes.jar of each AAR in AAR_DIR into CLASSES_DIR (Maven puts no AAR on a class path).
set -euo pipefail
src=$(cd "$1" && pwd); mkdir -p "$2"; dest=$(cd "$2" && pwd)
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
for aar in "$src"/*.aar; do
  [ -e "$aar" ] || continue
  (cd "$tmp" && rm -f classes.jar && jar xf "$aar" classes.jar && cd "$dest" && jar xf "$tmp/classes.jar")
done
rm -rf "$dest/META-INF/MANIFEST.MF"
