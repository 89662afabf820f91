#!/usr/bin/env bash
# Builds what the Android Gradle plugin would: puts the unpacked AARs' classes on the class path,
# compiles src/main/res with the AARs' res folders through Debian's aapt, writes R for each package
# that the code or a library imports R from, and the resource APK that Robolectric loads.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/aar" "$gen"

# Packages whose R the project's code imports (the manifest's own package comes on top).
packages=(com.hjq.http com.sellalia.am com.sellalia.adx com.sellalia.prebid com.ixdazo.app.ads.adsmodule)
res_args=(-S "$base/src/main/res")
IFS=: read -r -a aars < "$target/aars.txt" || true
for file in "${aars[@]}"; do
    aar=$target/aar/$(basename "$file" .aar)
    [ -d "$aar" ] && [ "$aar" -nt "$file" ] || {
        rm -rf "$aar"; unzip -qo "$file" -d "$aar"
        if [ -f "$aar/classes.jar" ] && [ "$(unzip -p "$aar/classes.jar" | grep -ac 'android/support/\(annotation\|v7\|v4/view\)/')" != 0 ]; then
            # built against the old support library: rewrite it for AndroidX first
            java -cp "$target/jetifier/*" "$base/scripts/Jetify.java" "$file" "$aar.jetified.aar"
            rm -rf "$aar"; unzip -qo "$aar.jetified.aar" -d "$aar"; rm "$aar.jetified.aar"
        fi
        # aapt 1 knows ids declared as <item type="id">, not the newer <id> tag
        [ -d "$aar/res/values" ] && sed -i 's|<id name=|<item type="id" name=|' "$aar"/res/values/*.xml
    }
    if [ -f "$aar/classes.jar" ]; then unzip -qo "$aar/classes.jar" -d "$target/classes"; fi
    for jar in "$aar"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done

# The test libraries' AARs (Robolectric's androidx.test) go on the tests' class path.
if [ -f "$target/test-aars.txt" ]; then
    IFS=: read -r -a test_aars < "$target/test-aars.txt" || true
    for file in "${test_aars[@]}"; do
        case ":${aars[*]}:" in *"$file"*) continue ;; esac
        unzip -qo "$file" classes.jar -d "$target/test-aar"
        unzip -qo "$target/test-aar/classes.jar" -d "$target/test-classes"
    done
fi

[ -d "$base/src/main/assets" ] && res_args+=(-A "$base/src/main/assets")
extra=$(printf '%s:' "${packages[@]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I "$framework" -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "${extra%:}"

# Robolectric reads where the manifest, resources and assets are from this file.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
EOF
