#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class path and
# links the app's resources with theirs through aapt (R.java and a resource package for Robolectric).
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aars/unpacked" "$T/generated-sources/aapt" && mkdir -p "$T/aars/unpacked" "$T/generated-sources/aapt" "$T/android" "$T/classes" "$T/test-classes"
res=() pkgs=()
for aar in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  if [[ "$aar" == */test/* && -e "$T/aars/main/$name.aar" ]]; then continue; fi
  dir="$T/aars/unpacked/$name" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  if [[ "$aar" == */test/* ]]; then dest="$T/test-classes"; else dest="$T/classes"; fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
  [[ "$aar" == */test/* ]] && continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  -J "$T/generated-sources/aapt" -F "$T/android/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/$T/android/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
