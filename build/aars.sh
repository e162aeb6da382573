#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked AARs' classes on the class path
# and links the app's and the libraries' resources with aapt into R.java and a resources apk.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
for a in $t/aars/*.aar $t/aars-test/*.aar; do
  [ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"
done
for d in $t/aars/*/ $t/aars-test/*/; do
  name=$(basename "$d")
  out=$t/classes
  case "$d" in $t/aars-test/*) [ -d "$t/aars/$name" ] && continue; out=$t/test-classes;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
done
res=() pkgs=()
for d in $t/aars/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && res+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
root=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_custom_package=ralvora.gob.pe
PROPS
