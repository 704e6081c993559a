#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource table with Debian's aapt.
set -euo pipefail
target=target
unpack() { # $1 = main|test, $2 = classes folder
  for aar in "$target/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/x/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir" "$2"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$2" >/dev/null 2>&1
    done
    [ "$1" = main ] || rm -rf "$dir/res"
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

res_args=(-S src/main/res)
packages=()
for dir in "$target"/aar/x/*; do
  if [ -d "$dir/res" ]; then
    # aapt 1 knows API 29 only: two edits let it read newer AAR resources.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# The manifest aapt and Robolectric read: the app's, with the test-only activities of ui-test-manifest spliced in.
manifest="$target/AndroidManifest.xml"
extra=$(sed -n '/<application/,/<\/application>/p' "$target"/aar/x/ui-test-manifest-*/AndroidManifest.xml 2>/dev/null | sed '1d;$d' || true)
awk -v extra="$extra" '/<\/application>/ { print extra } { print }' src/main/AndroidManifest.xml > "$manifest"

mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M "$manifest" -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" -J "$target/generated-sources/aapt" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
