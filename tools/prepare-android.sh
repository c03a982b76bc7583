#!/usr/bin/env bash
# Build step (generate-sources): puts each AAR's classes on the class path, and has Debian's aapt
# compile the app's and the AARs' resources into R classes and a resource package for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
t=${2:-target}
r_dir=${R_DIR:-$t/generated-sources/r}
mkdir -p $t/classes $t/test-classes/com/android/tools "$r_dir" $t/aar-res
res_args=() asset_args=() pkgs=()
while IFS= read -r aar; do
  name=$(echo "${aar#$t/aars/}" | tr / _)
  case "$aar" in */androidx/test/*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
  out=$t/aar-res/$name
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml -d "$out" 2>/dev/null || true
    touch "$out/.done"
  fi
  if [ -z "${R_DIR:-}" ]; then
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || [ $? = 11 ]; }
    done
  fi
  [ "$dest" = $t/classes ] || continue
  [ -d "$out/assets" ] && asset_args+=(-A "$out/assets")
  if [ -d "$out/res" ]; then
    res_args+=(-S "$out/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
  fi
done < <(find $t/aars -name '*.aar' | sort)

# The app's own packages that import an R which aapt must make (not those whose R.java is committed).
own=$(grep -rhoE '^import [a-z][a-z0-9_.]*\.R2?;' src/main/java stubs 2>/dev/null | sed -E 's/^import (.*)\.R2?;/\1/' | sort -u || true)
for p in $own; do
  [ "$p" = com.beltetor.solo ] && continue
  [ -f "src/main/java/${p//.//}/R.java" ] && continue
  pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=() apk=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
[ -z "${R_DIR:-}" ] && apk=(-F $t/resources.ap_)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$r_dir" --extra-packages "$extra" "${apk[@]}"
# R classes whose R.java the first commit holds are not made twice.
for r in $(find src/main/java -name R.java); do rm -f "$r_dir/${r#src/main/java/}"; done
# R2: the final copy of R that butterknife's build plugin makes for the packages that bind through it.
for p in $(grep -rlE '\bR2\.' src/main/java stubs 2>/dev/null | xargs -r sed -n 's/^package \([a-z0-9_.]*\);/\1/p;s/^import \([a-z0-9_.]*\)\.R2;/\1/p' | sort -u); do
  rj="$r_dir/${p//.//}/R.java"
  [ -f "$rj" ] && sed 's/\bclass R\b/class R2/; s/private R()/private R2()/' "$rj" > "${rj%R.java}R2.java"
done
[ -n "${R_DIR:-}" ] && exit 0

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_custom_package=com.beltetor.solo
PROPS
