#!/bin/sh
# Runs in Maven's generate-sources phase (exec-maven-plugin), from the project base dir.
# 1. unpacks the AARs/jars that dependency:copy put in target/libs/{main,test}:
#    classes.jar (+ libs/*.jar) -> target/classes or target/test-classes
# 2. aapt (v1): compiles res/ of the app + all AARs into target/resources.ap_, writes R.java
#    for ru.evdalio.ssk and for every AAR package that has resources, compiles them into target/classes
# 3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -eu
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# Always start from empty class dirs: kapt sees target/classes, and stale Hilt output there
# (from a previous build) makes it skip generating the Dagger component.
rm -rf $T/aar $T/r-src $T/classes $T/test-classes $T/kaptStubs $T/kapt-classes \
  $T/generated-sources/kapt $T/generated-sources/kaptKotlin $T/maven-status
mkdir -p $T/aar/fix/res/values $T/classes $T/test-classes/com/android/tools $T/r-src
# framework-res.apk is API 29: androidx.core's android:lStar (API 31) becomes a local attr
# (same R field name ColorStateListItem_android_lStar; only read by core below API 31)
echo '<resources><attr name="android_lStar" format="float"/></resources>' > $T/aar/fix/res/values/fix.xml
RES="-S $T/aar/fix/res"; PKGS=""
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for f in $T/libs/$scope/*; do
    n=$(basename "$f"); d=$T/aar/${n%.*}
    case "$f" in
      *.aar)
        unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
          if [ -f "$j" ]; then unzip -qqo "$j" -d $dest; fi
        done
        if [ -d "$d/res" ]; then
          # aapt v1 lacks the <id name=".."/> shorthand that aapt2-era AARs use
          find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#g' \
            -e 's#<attr name="android:lStar"/>#<attr name="android_lStar"/>#' {} +
          RES="$RES -S $d/res"
        fi
        if [ -s "$d/R.txt" ]; then
          PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
        fi ;;
      *.jar) unzip -qqo "$f" -d $dest ;;
    esac
  done
  rm -rf $dest/META-INF/MANIFEST.MF $dest/META-INF/versions $dest/module-info.class
done

set -x
# app res first: with --auto-add-overlay the first -S wins on conflicts
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I "$FW" --min-sdk-version 21 --target-sdk-version 35 \
  $([ -d src/main/assets ] && echo "-A src/main/assets") \
  -J $T/r-src --extra-packages "${PKGS#:}" -F $T/resources.ap_
set +x
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r-src -name R.java)

rm -rf $T/libs   # re-copied by dependency:copy next build; avoids stale versions piling up
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
android_custom_package=ru.evdalio.ssk
EOF
