#!/usr/bin/env bash
# Build step (run by maven-antrun at generate-sources): unpacks the AARs that Maven fetched,
# jetifies the ones built against android.support, rewrites three resource forms that aapt v1
# can't read, puts every AAR's classes on the class path (target/classes) and runs aapt once
# to make R for the app and every library package.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
for f in "$T"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  mkdir -p "$T/aar/$name"
  unzip -q -o "$f" -d "$T/aar/$name"
done
# Jetify the class jars that still name android.support (and hold neither androidx nor support classes).
jars=()
for j in "$T"/aar/*/classes.jar; do
  if unzip -l "$j" | grep -E ' (androidx|android/support)/' >/dev/null; then continue; fi
  if unzip -p "$j" 2>/dev/null | grep -a 'android/support/' >/dev/null; then jars+=("$j"); fi
done
if [ ${#jars[@]} -gt 0 ]; then
  java -cp "$JETIFIER_CLASSPATH" build/Jetify.java "${jars[@]}"
fi
# aapt v1 can't read these newer forms: rewrite them in the copies under target/ only.
find "$T/aar" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
  -e 's/<attr format="[^"]*"[[:space:]]+(name="android:)/<attr \1/g'
find "$T/aar" -path '*/res/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's/"@id\//"@+id\//g'
# Class path: every AAR's classes.
for j in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do
  [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
done
# R for the app and every library package, app resources first.
res=(-S src/main/res)
pkgs=(com.talterel.dialog)
for d in "$T"/aar/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
