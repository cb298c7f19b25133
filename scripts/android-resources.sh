#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes where
# kotlinc, javac and surefire see them, and runs Debian's aapt over the app's and the libraries'
# resources: R for every package, and the resource apk that Robolectric loads.
set -euo pipefail
target=target
unpacked=$target/aar-unpacked
gen=$target/generated-sources/aapt
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes" "$target/merged-assets"

packages=()
res_args=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    for aar in "$target/aars/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        # The test scope lists the main AARs again; only its own ones are taken from it.
        [ "$scope" = test ] && [ -e "$target/aars/main/$name.aar" ] && continue
        dir=$unpacked/$name
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            # aapt1 does not know the aapt2 forms: <id name=..> and format on android: attrs.
            if [ -d "$dir/res" ]; then
                find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
                    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                    -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
                    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
            fi
        fi
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" 2>/dev/null || true
        for jar in "$dir"/libs/*.jar; do
            [ -e "$jar" ] && { unzip -q -o "$jar" -d "$classes" 2>/dev/null || true; }
        done
        [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/merged-assets/"
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            [ -n "$pkg" ] && packages+=("$pkg")
        fi
    done
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/merged-assets/"

# Library layouts refer forward to ids that aapt1 has not met yet: declare every @+id first.
ids=$target/aapt-ids/values
mkdir -p "$ids"
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$unpacked"/*/res 2>/dev/null \
        | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > "$ids/ids.xml"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.live.wallpapers.hd.background$' | paste -sd: -)
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" -S "$target/aapt-ids" \
    -A "$target/merged-assets" \
    --extra-packages "$extra" \
    -J "$gen" -F "$target/resources.ap_"
