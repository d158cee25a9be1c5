#!/usr/bin/env bash
# Build step called by pom.xml: unpacks the AARs that Maven copied, puts their classes on the
# class path, and links the app's and the AARs' resources with Debian's aapt into R.java and
# resources.ap_ (which Robolectric reads).
# Arguments: aar-dir test-aar-dir classes-dir test-classes-dir r-dir target-dir project-dir
set -euo pipefail
aars=$1 testaars=$2 classes=$3 testclasses=$4 rdir=$5 target=$6 base=$7

unpack() {
  for d in "$1"/*/; do
    mkdir -p "$d/x"
    unzip -qo "$d"/*.aar -d "$d/x"
    for j in "$d"/x/classes.jar "$d"/x/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
  return 0
}
unpack "$aars" "$classes"
[ -d "$testaars" ] && unpack "$testaars" "$testclasses"

res=() pkgs=()
for d in "$aars"/*/x; do
  if [ -d "$d/res" ]; then
    # aapt1 reads neither <id name=...> nor a format on a re-declared android: attribute.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p "$rdir"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
  --extra-packages "$extra" -J "$rdir" -F "$target/resources.ap_"
