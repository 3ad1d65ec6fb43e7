#!/bin/bash
# The resource step of the Maven build: unpacks the AARs that the dependency plugin copied to
# target/aars, puts their classes beside the app's, and has Debian's aapt make R (for the app and
# for every library package) and target/resources.ap_ (resources and assets) for Robolectric.
set -e
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar"
mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
RES=()
PKGS=()
for aar in "$T"/aars/*/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    out=$T/classes
    case $aar in */aars/test/*) out=$T/test-classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$d/res" ]; then
        # aapt 10 does not read some newer resource syntax: rewrite it in the unpacked copy
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
            -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
            -e 's|<attr format="[^"]*" (name="android:)|<attr \1|g' {} +
        find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
        RES+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${RES[@]}" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.test.theory.Testdecamiona
EOF
