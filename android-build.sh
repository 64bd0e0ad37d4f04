#!/usr/bin/env bash
# Unpacks the aars that Maven copied into target/aars (classes into target/classes, test aars into
# target/test-classes) and runs Debian's aapt on the app's res/ with every library's res/, writing R
# for the app and each library package and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Nothing to do when the resource apk is newer than the resources, the manifest and the pom.
if [ -f "$T/my_votes.ap_" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml -newer "$T/my_votes.ap_")" ]; then
  exit 0
fi
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res_args=() packages=()
for kind in main test; do
  out=$T/classes; [ "$kind" = test ] && out=$T/test-classes
  for aar in "$T"/aars/$kind/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null
    done
    [ "$kind" = main ] || continue
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    if [ -d "$dir/res" ]; then
      # aapt v1 reads res/ written for aapt2 after three rewrites.
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/my_votes.ap_"
