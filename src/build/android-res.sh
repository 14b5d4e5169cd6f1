#!/usr/bin/env bash
# Prepares Android bits for a plain-Maven build:
#  - extracts classes.jar (+ libs/*.jar) of every main AAR into target/classes, of test-only AARs into target/test-classes
#  - patches AAR res/ so Debian's aapt v1 accepts AAPT2-era resources
#  - runs aapt v1: R.java for the app + every AAR package, and the binary resource apk for Robolectric
#  - writes com/android/tools/test_config.properties for Robolectric's binary resource mode
set -euo pipefail
shopt -s nullglob
BASE=$1; APP_PKG=$2; T=${3:-$BASE/target}

FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
X=$T/aar-x; GEN=$T/generated-sources/r; APK=$T/resources.ap_
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

extract() { # $1=aar  $2=classes output dir
  local a=$1 out=$2 n; n=$(basename "$a" .aar)
  mkdir -p "$X/$n"; (cd "$X/$n" && jar xf "$a")
  if [ -f "$X/$n/classes.jar" ]; then (cd "$out" && jar xf "$X/$n/classes.jar"); fi
  if [ -d "$X/$n/libs" ]; then for j in "$X/$n"/libs/*.jar; do (cd "$out" && jar xf "$j"); done; fi
  rm -rf "$out/META-INF/MANIFEST.MF"
}
S=(); PKGS=()
for a in "$T"/aars/main/*.aar; do
  extract "$a" "$T/classes"
  n=$(basename "$a" .aar)
  pkg=$(grep -o 'package="[^"]*"' "$X/$n/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
  PKGS+=("$pkg")
  if [ -d "$X/$n/res" ] && [ -n "$(ls -A "$X/$n/res")" ]; then S+=(-S "$X/$n/res"); fi
done
for a in "$T"/aars/all/*.aar; do  # test-only AARs (androidx.test:monitor, ...)
  [ -f "$T/aars/main/$(basename "$a")" ] || extract "$a" "$T/test-classes"
done
# aapt v1 vs AAPT2-compiled AAR resources:
#  <id name=".."/>  -> <item type="id" name=".."/>
#  <attr format=".." name="android:x"/> inside declare-styleable -> <attr name="android:x"/>
find "$X" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
# aapt v1 rejects @id/x forward references that aapt2 tolerates: pre-declare every id used anywhere
mkdir -p "$X/_ids/res/values"
{ echo '<resources>'
  { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$X"/*/res "$BASE/src/main/res" 2>/dev/null || true; } | sed -E 's#@\+?id/##' | sort -u | sed -E 's#(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$X/_ids/res/values/zz_extra_ids.xml"
# com.google.android.gms.maps keeps the project's checked-in R (its ids keep their values): no second one
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v -x -e "$APP_PKG" -e com.google.android.gms.maps | sort -u | paste -s -d:)
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${S[@]}" -S "$X/_ids/res" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) -I "$FRAMEWORK" -J "$GEN" --extra-packages "$EXTRA" -F "$APK"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(find "$GEN" -name R.java | wc -l) R classes, apk $(stat -c %s "$APK") bytes"
