#!/usr/bin/env bash
# generate-sources step of pom.xml: unpacks the AARs (classes into target/classes, the test AARs'
# into target/test-aar-classes), remaps ARouter's jars to AndroidX, and runs aapt once over
# src/main/res and every AAR's res: R (and R2, R renamed) for the app's packages and each AAR's,
# and target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1 framework=$2 packages=$3
root=$(cd "$(dirname "$0")/.." && pwd)
tools=$target/buildtools
gen=$target/generated-sources/r
mkdir -p "$target/aars/exploded" "$target/classes" "$target/test-aar-classes" "$gen"

res=() extra=()
for aar in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aars/exploded/$name
  case "$aar" in */test/*) out=$target/test-aar-classes ;; *) out=$target/classes ;; esac
  if [ ! -f "$dir.stamp" ] || [ "$aar" -nt "$dir.stamp" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      if [[ $name == arouter-api* ]]; then
        java -cp "$tools/asm.jar:$tools/asm-commons.jar" "$root/buildtools/ARouterTool.java" remap "$jar" "$dir/remapped.jar"
        jar=$dir/remapped.jar
      fi
      unzip -qq -o "$jar" -d "$out" -x 'META-INF/*'
    done
    touch "$dir.stamp"
  fi
  [[ $aar == */test/* ]] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
  extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

if [ ! -f "$tools/arouter-compiler-remapped.jar" ] || [ "$tools/arouter-compiler.jar" -nt "$tools/arouter-compiler-remapped.jar" ]; then
  java -cp "$tools/asm.jar:$tools/asm-commons.jar" "$root/buildtools/ARouterTool.java" remap \
    "$tools/arouter-compiler.jar" "$tools/arouter-compiler-remapped.jar"
fi

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
all=$packages:$(IFS=:; echo "${extra[*]}")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I "$framework" -S "$root/src/main/res" "${res[@]}" "${assets[@]}" --extra-packages "$all" \
  -J "$gen" -F "$target/resources.ap_"

# the tree keeps its own com.dalviza.education.Manifest (the permission names)
find "$gen" -name Manifest.java -delete

IFS=: read -ra own <<< "$packages"
for pkg in com.zenlevio.education "${own[@]}"; do
  dir=$gen/${pkg//.//}
  sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
