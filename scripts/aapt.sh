#!/usr/bin/env bash
# Unpacks the support-library (and other) AARs that copy-dependencies put in target/aars: their classes
# (and libs/*.jar) go into target/classes; then Debian's aapt makes R for the app (and the packages of
# every AAR, and custom.frame) from src/main/res plus each AAR's res/, and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
R_DIR=${R_DIR:-$T/generated-sources/r}
mkdir -p $T/classes $T/aar-x "$R_DIR"
res=() pkgs=(custom.frame)
for aar in $T/aars/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  fi
  [ -n "${SKIP_UNPACK:-}" ] || for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
own=()
[ -d src/main/res ] && own+=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${own[@]}" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$R_DIR" -F "${AP:-$T/resources.ap_}"
