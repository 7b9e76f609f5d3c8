#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin):
#  1. gathers src/main/java less the files named in build-excludes.txt into target/app-sources;
#     writes the package-info that the pom's room-processor execution compiles;
#  2. for every AAR on the class path (the .aar beside each jar that build/install-aars.sh placed,
#     or the .aar itself where a POM names its type) unpacks its res/, with the rewrites that aapt v1
#     needs, and for a typed .aar its classes into target/classes;
#  3. links the app's and the AARs' res with Debian's aapt into target/resources.ap_ and R.java
#     for the app's R packages and every AAR's package;
#  4. writes Robolectric's test_config.properties, which points it at the linked resources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/app-sources" "$t/generated-sources/r"
mkdir -p "$t/app-sources" "$t/generated-sources/r" "$t/aar-res" "$t/test-classes/com/android/tools"

# 1. sources
grep -v '^\s*\(#\|$\)' build-excludes.txt | sed 's#^\./##' > "$t/excludes.lst" || true
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | { grep -vxF -f "../../../$t/excludes.lst" || true; } \
  | tar -cf - -T -) | tar -C "$t/app-sources" -xf -
# the one source of the pom's room-processor execution, which takes the database class by name
d="$t/room-sources/my/com/fendavel/radiox/core/services/storage"; rm -rf "$t/room-sources"; mkdir -p "$d"
echo 'package my.com.fendavel.radiox.core.services.storage;' > "$d/package-info.java"

# 2. AAR resources
resdirs=(); packages=()
rm -rf "$t/merged-assets"; mkdir -p "$t/merged-assets"
cp=$(tr ':' ' ' < "$t/classpath.txt")
jardirs=" $(for j in $cp; do [[ "$j" == *.jar ]] && dirname "$(dirname "$j")"; done | tr '\n' ' ') "
for jar in $cp; do
  aar="${jar%.jar}"; aar="${aar%.aar}.aar"
  [ -f "$aar" ] || continue
  name=$(basename "${aar%.aar}")
  # An AAR that a POM names with its type reaches the class path as the .aar itself: its classes go
  # to target/classes. Where a jar of the same artifact (another version) is there too, that wins.
  if [[ "$jar" == *.aar ]]; then
    [[ "$jardirs" != *" $(dirname "$(dirname "$jar")") "* ]] || continue
  fi
  if [[ "$jar" == *.aar ]] && [ ! -f "$t/aar-res/$name.classes" ]; then
    mkdir -p "$t/classes" "$t/aar-classes"
    unzip -q -o "$aar" classes.jar 'libs/*.jar' -d "$t/aar-classes/$name" 2>/dev/null || true
    for j in "$t/aar-classes/$name"/classes.jar "$t/aar-classes/$name"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$t/classes"
    done
    touch "$t/aar-res/$name.classes"
  fi
  out="$t/aar-res/$name"
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" 'res/*' AndroidManifest.xml -d "$out" 2>/dev/null || true
    if [ -d "$out/res" ]; then
      find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$out/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$out/.done"
  fi
  # an AAR's assets go into the app's, as the Android build merges them (threetenabp's TZDB.dat)
  if [ ! -f "$out/.assets" ]; then unzip -q -o "$aar" 'assets/*' -d "$out" 2>/dev/null || true; touch "$out/.assets"; fi
  [ -d "$out/assets" ] && cp -r "$out/assets/." "$t/merged-assets/"
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    resdirs+=(-S "$out/res")
    pkg=$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

# 3. link (the app's own assets win over an AAR's)
cp -r src/main/assets/. "$t/merged-assets/"
extra="my.com.fendavel.radiox:net.misalia.era:app:my.com.fendavel.android.shared:my.com.fendavel.player:com.obleno.sdk"
for p in "${packages[@]}"; do extra="$extra:$p"; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A "$t/merged-assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --custom-package my.com.fendavel.radiox --extra-packages "$extra" \
  -F "$t/resources.ap_"

# 4. Robolectric
root=$(pwd)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/$t/merged-assets
android_resource_apk=$root/$t/resources.ap_
android_custom_package=my.com.fendavel.radiox
PROPS
