#!/usr/bin/env bash
# Run by Maven (maven-antrun-plugin, generate-sources) after copy-dependencies has put the AARs
# into target/aars (runtime) and target/test-aars (test) in repository layout.
#  1. unpacks each AAR once into target/aar-x/<group/artifact/version>, patches its res/ for aapt v1,
#     and unzips its classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes);
#  2. runs one aapt call over the app's res and every AAR's res (dependents before their dependencies):
#     target/resources.apk, target/r-txt/R.txt and the app's R.java in target/generated-sources/r;
#  3. writes one R.java per library package (that library's symbols, merged values);
#  4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
# Usage: build/prepare-resources.sh [maven local repository]
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
m2=${1:-$HOME/.m2/repository}
pkg=com.jallavan.junkfiles.mireria.junk.dradavo
framework=/usr/share/android-framework-res/framework-res.apk
t=target
py=$(command -v python3 || echo /usr/bin/python3)
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "prepare-resources: $tool missing (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "prepare-resources: $framework missing (apt-get install android-framework-res)" >&2; exit 1; }

# 1. unpack AARs (skipped when already unpacked into that classes folder)
fresh=()
unpack() { # aar-root key dest-classes
  local aar=$1/$2.aar key=$2 dest=$3 x=$t/aar-x/$2 stamp=$3/.aar-unpacked/${2//\//_}
  [ -f "$stamp" ] && [ "$stamp" -nt "$aar" ] && return 0
  rm -rf "$x"; mkdir -p "$x" "$dest/.aar-unpacked"
  unzip -q -o "$aar" -d "$x"
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest"
  local j; for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  fresh+=("$x")
  touch "$stamp"
}
mkdir -p $t/classes $t/test-classes
keys=()
if [ -d $t/aars ]; then
  while IFS= read -r f; do k=${f#$t/aars/}; keys+=("${k%.aar}"); unpack $t/aars "${k%.aar}" $t/classes; done \
    < <(find $t/aars -name '*.aar' | sort)
fi
if [ -d $t/test-aars ]; then
  while IFS= read -r f; do k=${f#$t/test-aars/}; k=${k%.aar}
    [ -f "$t/aars/$k.aar" ] || unpack $t/test-aars "$k" $t/test-classes
  done < <(find $t/test-aars -name '*.aar' | sort)
fi
if [ ${#fresh[@]} -gt 0 ]; then "$py" build/android_res.py patch "${fresh[@]}"; fi

# 2. one aapt call, skipped when nothing it reads changed
args=(package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res)
while IFS= read -r d; do args+=(-S "$d"); done < <("$py" build/android_res.py order "$m2" $t/aar-x "${keys[@]}")
[ -d src/main/assets ] && args+=(-A src/main/assets)
args+=(-I "$framework" --custom-package $pkg -J $t/generated-sources/r --output-text-symbols $t/r-txt -F $t/resources.apk)
inputs=(src/main/AndroidManifest.xml src/main/res $t/aar-x)
[ -d src/main/assets ] && inputs+=(src/main/assets)
if [ -f $t/resources.apk ] && [ -f $t/aapt-args.txt ] && [ "$(cat $t/aapt-args.txt)" = "${args[*]}" ] \
   && [ -z "$(find "${inputs[@]}" -newer $t/resources.apk -print -quit)" ]; then
  echo "prepare-resources: resources up to date"
else
  rm -rf $t/generated-sources/r $t/r-txt $t/resources.apk
  mkdir -p $t/generated-sources/r $t/r-txt
  aapt "${args[@]}"
  # 3. R classes of the libraries
  "$py" build/android_res.py rclasses $t/r-txt/R.txt $t/generated-sources/r $pkg $t/aar-x "${keys[@]}"
  printf '%s' "${args[*]}" > $t/aapt-args.txt
fi

# 4. Robolectric's binary-resources configuration
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$t/resources.apk
android_custom_package=$pkg
PROPS
