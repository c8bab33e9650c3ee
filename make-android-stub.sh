#!/usr/bin/env bash
# Run by build-res.sh (once per target/): writes res for a stub "android" package holding the platform symbols of android-all 15
# (API 35) that Debian's framework-res (API 29) lacks, with their real ids. aapt -x builds it as
# package 0x01; passed as a second -I, aapt v1 merges it into the android package.
set -euo pipefail
AA=${1:?android-all jar}; OUT=${2:-stub}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/res/values"
aapt dump resources "$FW" 2>/dev/null | grep -oE 'spec resource 0x01[0-9a-f]{6} android:[a-z]+/[A-Za-z0-9_.]+' |
  awk '{print $4}' | sed 's/^android://' | sort -u > "$OUT/fw29.txt"
{ echo '<resources>'
  for t in attr color dimen style string drawable integer bool; do
    javap -cp "$AA" -constants "android.R\$$t" | grep -oE 'int [A-Za-z0-9_]+ = [0-9]+' |
      awk -v t=$t '{printf "%s %s %x\n",t,$2,$4}'
  done | while read -r t n id; do
    [ "$t" = style ] && n=${n//_/.}
    grep -qx "$t/$n" "$OUT/fw29.txt" && continue
    case $t in
      attr) echo "  <attr name=\"$n\"/>";;            color) echo "  <color name=\"$n\">#000000</color>";;
      dimen) echo "  <dimen name=\"$n\">0dp</dimen>";;  style) echo "  <style name=\"$n\"/>";;
      string) echo "  <string name=\"$n\">x</string>";; drawable) echo "  <drawable name=\"$n\">#000000</drawable>";;
      integer) echo "  <integer name=\"$n\">0</integer>";; bool) echo "  <bool name=\"$n\">false</bool>";;
    esac
    echo "  <public type=\"$t\" name=\"$n\" id=\"0x$id\"/>"
  done
  echo '</resources>'; } > "$OUT/res/values/v.xml"
echo '<manifest package="android"/>' > "$OUT/AndroidManifest.xml"
aapt package -f -x -M "$OUT/AndroidManifest.xml" -S "$OUT/res" -F "$OUT/android-api35-stub.apk" 2>&1 | grep -v 'ResourceType W' || true
