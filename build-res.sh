#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources):
#   bash build-res.sh <basedir> <builddir> [<own R packages>]
# <own R packages>: colon-separated packages of this source tree that need an R class
# from aapt (e.g. com.melvozo.select:com.zy.view). The manifest package always gets
# one. Their checked-in R.java files under src/main/java stay out of javac (pom excludes
# them by path), so aapt's R for these packages is moved to own-r/<package>/R.java,
# a path that those excludes do not match.
# 1. unzips every .aar that dependency:copy-dependencies put in <builddir>/aar
# 2. unpacks each AAR's classes.jar (and libs/*.jar) into <builddir>/classes,
#    so javac, kotlinc and surefire see them
# 3. runs aapt (aapt1) over the app's res and every AAR's res:
#    <builddir>/app.ap_ (resources.arsc + compiled XML) for Robolectric, and
#    R.java for every AAR package whose code uses an R class
set -euo pipefail

BASE=$1
OUT=$2
OWN_PKGS=${3:-}
AAR_DIR=$OUT/aar
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
APK=$OUT/app.ap_
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASE/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "build-res.sh: aapt missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "build-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$CLASSES" "$OUT/assets"
shopt -s nullglob

res_args=()
pkgs=()
for aar in "$AAR_DIR"/*.aar; do
  dir=${aar%.aar}
  # unzip each AAR once (again only if the .aar is newer)
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # an AAR (not the support library itself) whose classes still name android.support
    # view/app classes was built for Jetifier: rewrite it to AndroidX, then use that
    name=$(basename "$dir")
    if [[ $name != androidx.* && $name != com.android.support.* && -f $dir/classes.jar ]] &&
       [ "$(unzip -p "$dir/classes.jar" | grep -acE 'android/support/(v4|v7|v13|design|constraint)/')" -gt 0 ]; then
      mkdir -p "$OUT/aar-jetified"
      java -cp "$(ls "$OUT"/jetifier-lib/*.jar | tr '\n' :)" "$BASE/tools/Jetify.java" "$aar" "$OUT/aar-jetified/$name.aar"
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$OUT/aar-jetified/$name.aar" -d "$dir"
      echo "build-res.sh: jetified $name"
    fi
    touch "$dir"
    # aapt1 fix-ups of AAR resources (written for aapt2):
    #  - <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
    #  - aapt links against Android 10's framework-res.apk, so attributes newer than
    #    API 29 are unknown: androidx.core >= 1.7 names android:lStar (API 31) in
    #    styleable ColorStateListItem; a local attr named android_lStar keeps the R
    #    field name ColorStateListItem_android_lStar that core's classes read.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' {} +
    fi
  fi
  # classes once per AAR into target/classes (a stamp there notices a wiped target/classes);
  # META-INF kept, but for manifests and signatures: *.kotlin_module files are read by kotlinc
  stamp=$CLASSES/META-INF/aar-stamps/$(basename "$dir")
  if [ ! -f "$stamp" ] || [ "$dir" -nt "$stamp" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null
    done
    mkdir -p "$(dirname "$stamp")"; touch "$stamp"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # an AAR whose R.txt lists symbols has code that reads <its package>.R
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$GEN"; mkdir -p "$GEN"
if [ -n "$OWN_PKGS" ]; then
  IFS=: read -r -a own <<< "$OWN_PKGS"
  pkgs+=("${own[@]}")
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m \
  -M "$MANIFEST" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  --auto-add-overlay \
  ${extra:+--extra-packages "$extra"} \
  -I "$FRAMEWORK" \
  -F "$APK" \
  -J "$GEN"

# aapt's R for the manifest package and the own packages, out of the checked-in paths
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
for pkg in "$app_pkg" ${OWN_PKGS//:/ }; do
  mkdir -p "$GEN/own-r/$pkg"
  mv "$GEN/${pkg//.//}/R.java" "$GEN/own-r/$pkg/R.java"
done
echo "build-res.sh: $APK; R.java for ${#pkgs[@]} packages"
