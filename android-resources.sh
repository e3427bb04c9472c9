#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aars (their classes into target/classes), then has Debian's aapt compile the app's and the
# AARs' resources into R.java and the resources apk that Robolectric reads.
# Arguments: the build directory (target) and the directory for the generated R sources.
set -euo pipefail
target=$1
rdir=$2
cd "$(dirname "$0")"
rm -rf "$target/aar" "$rdir"
mkdir -p "$target/aar" "$target/classes" "$rdir"
res=() packages=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ ! -f "$jar" ] || unzip -qo "$jar" -d "$target/classes" >/dev/null 2>&1 \
            -x META-INF/MANIFEST.MF module-info.class 'META-INF/versions/*'
    done
    if [ -d "$dir/res" ]; then
        # aapt 10 rejects <id name=".."/> and formats on android: attrs in declare-styleable.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" name="\(android:[^"]*\)"/<attr name="\1"/g' \
            -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets -J "$rdir" \
    --custom-package com.cydato.legendsslots \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.apk"
