#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin at generate-sources):
#  1. each AAR's classes.jar and libs/*.jar unzipped into target/classes;
#  2. each AAR's res and the app's src/main/res compiled and linked by Debian's aapt2 into
#     target/resources.ap_, with R for the app and for every library package;
#  3. the sources to compile gathered into target/sources/main: src/main/java less the files that
#     build/not-compiling.txt names, stubs/, and the app's R;
#  4. Robolectric's test_config.properties.
# Arguments: the local Maven repository, the android-all version.
set -euo pipefail
repo=$1
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mkdir -p "$t/classes" "$t/aar" "$t/r" "$t/sources/main"

# Steps 1 and 2 are skipped when neither the AARs nor the app's resources changed since the last run.
sig=$( { cat "$t/aars.txt"; find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" -type f -printf '%p %T@\n' 2>/dev/null | sort || true; } | md5sum)
if [ "$sig" != "$(cat "$t/resources.sig" 2>/dev/null)" ]; then
rm -f "$t/resources.sig"

# The framework's resource table (Android 13's, from android-all) for aapt2's -I
framework=$t/framework-res.apk
rm -rf "$t/framework"; mkdir -p "$t/framework"
unzip -q -o "$t/android-all-framework.jar" resources.arsc AndroidManifest.xml -d "$t/framework"
(cd "$t/framework" && rm -f "$framework" && jar --create --no-manifest --no-compress --file "$framework" resources.arsc AndroidManifest.xml)

# 1. AARs
pkgs=()
libzips=()
IFS=: read -r -a aars < "$t/aars.txt" || true
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  d=$t/aar/$name
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$t/classes" -x 'META-INF/MANIFEST.MF' || [ $? = 11 ]; fi
  done
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$t/aar/$name.zip"
    libzips+=(-R "$t/aar/$name.zip")
  fi
done

# 2. app resources and link
appres=()
if [ -d "$base/src/main/res" ]; then
  aapt2 compile --dir "$base/src/main/res" -o "$t/app-res.zip"
  appres=(-R "$t/app-res.zip")
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.calnenor.app | paste -sd:)
rm -rf "$t/r"; mkdir -p "$t/r"
aapt2 link --auto-add-overlay -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  "${libzips[@]}" "${appres[@]}" "${assets[@]}" --java "$t/r" --extra-packages "$extra" \
  -o "$t/resources.ap_"

# R of the libraries: compiled here (large, and the same for every build of the app)
mkdir -p "$t/r-lib"
find "$t/r" -name R.java ! -path '*/com/calnenor/app/R.java' > "$t/r-lib.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$t/classes" @"$t/r-lib.txt"
echo "$sig" > "$t/resources.sig"
fi

# 3. sources
rm -rf "$t/sources/main"; mkdir -p "$t/sources/main/com/calnenor/app"
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$t/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$base/build/not-compiling.txt" | sed 's|^src/main/java/||' | sort > "$t/excluded.txt" || true
comm -23 "$t/all-sources.txt" "$t/excluded.txt" > "$t/included.txt"
(cd "$base/src/main/java" && tar cf - -T "$t/included.txt") | (cd "$t/sources/main" && tar xf -)
[ -d "$base/stubs" ] && (cd "$base/stubs" && find . -type f \( -name '*.kt' -o -name '*.java' \) | tar cf - -T -) | (cd "$t/sources/main" && tar xf -)
cp "$t/r/com/calnenor/app/R.java" "$t/sources/main/com/calnenor/app/R.java"

# 4. Robolectric's test configuration
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.calnenor.app
EOT
