#!/usr/bin/env bash
# Takes in the AARs that maven-dependency-plugin copied under target/aars/{main,test}/<artifact>/:
# unpacks each, puts its classes on the class path (target/classes, or target/test-classes for test-only
# AARs), then makes R for the app and every AAR package and the resource apk with Debian's aapt, and the
# test_config.properties through which Robolectric reads them.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
app=vn.com.cyretro.MFace.mface_flutter
framework=/usr/share/android-framework-res/framework-res.apk
res_args=() packages=()
for scope in main test; do
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for dir in "$target"/aars/$scope/*/; do
    [ -d "$dir" ] || continue
    unzip -qo "$dir"/*.aar -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" >/dev/null -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' \
        'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' '*/module-info.class' 2>&1
    done
    if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # Debian's aapt (API 29) does not know some newer resource syntax: rewrite the extracted copies.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*/*' -exec sed -i 's#="@id/#="@+id/#g' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
rm -f "$classes"/module-info.class
out=$target/generated-sources/aapt
mkdir -p "$out"
app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${app_res[@]}" "${res_args[@]}" "${assets[@]}" -J "$out" -F "$target/mface.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/mface.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$app
PROPS
