#!/usr/bin/env bash
# Unpacks the project's AAR dependencies, puts their classes where javac/surefire look,
# and compiles app + library resources with Debian's aapt (v1) into R.java + resources.ap_.
#
# Run by exec-maven-plugin in generate-sources (see pom.xml). Arguments:
#   $1  file from dependency:build-classpath: compile-scope AARs, in Maven's class path order
#   $2  file from dependency:build-classpath: all AARs (test scope included)
#   $3  src/main (AndroidManifest.xml, res/, optional assets/)
#   $4  project.build.directory
#   $5  framework-res.apk for aapt -I
#   $6  aapt executable
set -euo pipefail

compile_list=$1 all_list=$2 main_dir=$3 target=$4 framework=$5 aapt=${6:-aapt}

need() { command -v "$1" >/dev/null || { echo "android-resources.sh: $1 not found; apt-get install $2" >&2; exit 1; }; }
need "$aapt" "aapt android-framework-res"
need unzip unzip
[ -f "$framework" ] || { echo "android-resources.sh: $framework missing; apt-get install android-framework-res" >&2; exit 1; }

aar_dir=$target/aar                   # each AAR unpacked here, NNN-name, NNN = Maven's order
gen_dir=$target/generated-sources/aapt
classes=$target/classes               # compile-scope AAR classes: javac and surefire already look here
test_classes=$target/aar-test-classes # test-only AAR classes (androidx.test:monitor ...): surefire additionalClasspathElements
apk=$target/resources.ap_
rm -rf "$aar_dir" "$gen_dir" "$test_classes" "$apk"
mkdir -p "$aar_dir" "$gen_dir" "$classes" "$test_classes"

read_list() { if [ -s "$1" ]; then tr ':' '\n' < "$1" | sed '/^$/d'; fi; }   # build-classpath joins with ':'
mapfile -t compile_aars < <(read_list "$compile_list")
mapfile -t all_aars < <(read_list "$all_list")

unpack_classes() {  # $1 unpacked AAR dir, $2 destination class dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
nonempty_dir() { [ -d "$1" ] && [ -n "$(ls -A "$1")" ]; }
manifest_package() {  # package="..." of an AndroidManifest.xml, wherever the attribute sits
  tr '\n\r' '  ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

res_args=(-S "$main_dir/res")   # first -S wins: app first, then libraries in Maven's order
asset_args=()
if nonempty_dir "$main_dir/assets"; then asset_args+=(-A "$main_dir/assets"); fi
packages=()

i=0
for aar in "${compile_aars[@]}"; do
  i=$((i+1))
  d=$aar_dir/$(printf '%03d' "$i")-$(basename "$aar" .aar)  # prefix also keeps same-named artifacts apart
  unzip -q -o "$aar" -d "$d"
  unpack_classes "$d" "$classes"
  if nonempty_dir "$d/res"; then res_args+=(-S "$d/res"); fi
  if nonempty_dir "$d/assets"; then asset_args+=(-A "$d/assets"); fi
  # a library with resources (non-empty R.txt) has compiled code reading <its package>.R
  if [ -s "$d/R.txt" ]; then
    p=$(manifest_package "$d/AndroidManifest.xml")
    if [ -n "$p" ] && [[ " ${packages[*]-} " != *" $p "* ]]; then packages+=("$p"); fi
  fi
done

for aar in "${all_aars[@]}"; do
  case " ${compile_aars[*]-} " in *" $aar "*) continue ;; esac   # test-scope only
  d=$aar_dir/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  unpack_classes "$d" "$test_classes"
done

extra=()
if [ ${#packages[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi

echo "aapt: ${#compile_aars[@]} compile AARs, $(( ${#res_args[@]} / 2 - 1 )) with resources, ${#packages[@]} extra R packages"
set -x
"$aapt" package -f -m --auto-add-overlay \
  -M "$main_dir/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  ${extra[@]+"${extra[@]}"} \
  -J "$gen_dir" \
  -F "$apk"
