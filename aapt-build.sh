#!/bin/bash
# Called by maven-antrun-plugin in generate-sources (see pom.xml).
# 1. extract each AAR that maven-dependency-plugin copied to <build>/aars/<scope>/<artifactId>.aar
# 2. compile the app's and the AARs' resources with Debian's aapt against framework-res.apk into
#    <build>/app.ap_ (which Robolectric loads), and write R.java for the app package and for every
#    AAR's package (androidx.appcompat.R, androidx.core.R, ...) into <build>/generated-sources/aapt.
# usage: aapt-build.sh <basedir> <build dir>
set -euo pipefail
BASE=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
for aar in "$T"/aars/*/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
done
RES_ARGS=(-S "$BASE/src/main/res")          # first -S wins: app resources override library ones
PKGS=()
for d in "$T"/aars/compile/*/; do
  if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ]; then PKGS+=("$p"); fi
done
rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -I "$FW" \
  -J "$T/generated-sources/aapt" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$T/app.ap_"
