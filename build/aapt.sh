#!/bin/bash
# Run by the pom in generate-sources, from target/aar, where the AARs of every scope lie.
# Unpacks each AAR, puts its classes.jar into target/classes, then runs Debian's aapt once for the
# app and all AARs: R sources for javac and target/resources.apk, which Robolectric loads.
set -e
project=$(cd ../.. && pwd)
res=()
packages=()
for aar in *.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d ../classes -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt rejects <id name=".."/> in values.xml; it reads the <item type="id"> form.
        find "$dir/res" -name 'values*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M "$project/src/main/AndroidManifest.xml" \
    -S "$project/src/main/res" "${res[@]}" \
    -A "$project/src/main/assets" \
    --extra-packages "$extra" \
    -J ../generated-sources/r \
    -F ../resources.apk
