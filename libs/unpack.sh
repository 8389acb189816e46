#!/bin/bash
# Unzips the AARs in target/aar into this module's classes; links their res (edited for Debian's aapt 1) with
# the app's into R sources and resources.ap_, which Robolectric finds through test_config.properties.
set -e
cd "$(dirname "$0")/target"
app=$(realpath ../../src/main)
mkdir -p classes/com/android/tools gen
res= pkgs=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  [ -d "$dir/res" ] || continue
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    's/<id name=/<item type="id" name=/; /<attr [^>]*name="android:/s/ format="[^"]*"//' {} +
  res="$res -S $dir/res"
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  [ "$pkg" = ja.burhanrashid52.photoeditor ] || pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -M "$app/AndroidManifest.xml" -S "$app/res" $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J gen -F resources.ap_
cat > classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$app/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=solmenia.app.photovault
END
