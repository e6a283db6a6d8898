#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project directory.
# Input: target/aars.txt, the ':'-separated paths of every AAR Maven resolved, all scopes,
# transitively, in Maven's resolution order (maven-dependency-plugin:build-classpath).
#  1. unzip each AAR into target/aar/<last part of groupId>_<artifactId>-<version>/
#  2. unzip its classes.jar and libs/*.jar into target/classes, where javac and surefire look
#  3. aapt over src/main/res + every AAR's non-empty res/ -> R.java files with final ids in
#     target/generated-sources/r (app package, each such AAR's manifest package, and
#     OWN_EXTRA_PACKAGES) and target/resources.ap_ (the apk Robolectric loads).
set -euo pipefail
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OWN_EXTRA_PACKAGES=com.syralio.oceans:com.netease.nim.avchatkit   # the app's own library and the AV-chat kit stand-in, ':'-separated
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK_RES" ] ||
  { echo "aapt.sh needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

res_args=(-S src/main/res)              # first -S wins: the app's resources override libraries'
asset_args=()
if [ -d src/main/assets ]; then asset_args=(-A src/main/assets); fi
pkgs=$OWN_EXTRA_PACKAGES
mkdir -p $T/aar $T/classes

IFS=: read -ra aars < $T/aars.txt || true   # the file has no final newline
for aar in "${aars[@]}"; do
  v=$(dirname "$aar"); a=$(dirname "$v"); g=$(basename "$(dirname "$a")")
  d=$T/aar/${g}_$(basename "$a")-$(basename "$v")
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes; fi
    done
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs=$pkgs:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then asset_args+=(-A "$d/assets"); fi
done
pkgs=$(echo "$pkgs" | tr : '\n' | sort -u | paste -sd:)

# Skip aapt (and so javac's recompiling of every R.java) when nothing it reads has changed.
srcs=(src/main/AndroidManifest.xml src/main/res)
if [ -d src/main/assets ]; then srcs+=(src/main/assets); fi
inputs="$(cat $T/aars.txt) $pkgs"
if [ -f $T/resources.ap_ ] && [ -d $T/generated-sources/r ] \
   && [ "$(cat $T/aapt.inputs 2>/dev/null)" = "$inputs" ] \
   && [ -z "$(find "${srcs[@]}" -newer $T/resources.ap_ -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi

echo "aapt: res dirs (first wins): $(printf '%s ' "${res_args[@]}" | sed 's/-S //g')"
echo "aapt: extra packages: $pkgs"
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_
# the app keeps its own com.evdaria.app.Manifest (the custom permission); drop aapt's copy of it
rm -f $T/generated-sources/r/com/evdaria/app/Manifest.java
echo "$inputs" > $T/aapt.inputs
