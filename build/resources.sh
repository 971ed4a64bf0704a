#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, res for aapt) and runs Debian's aapt:
# R classes for the app, for each AAR package and for the project's own R packages, plus
# target/resources.ap_ and the test config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=() ; pkgs=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# the project's own R packages (code that reads com.<pkg>.R)
own=$(cat build/r-packages.txt | grep -v '^#' | tr '\n' ':' | sed 's/:$//')
extra=$(printf '%s:' "${pkgs[@]}")$own
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.raldedor.jiebao
CFG
