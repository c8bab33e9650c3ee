#!/usr/bin/env bash
# Called by the pom (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies
# has put every AAR into target/aar-files. Does what the Android Gradle plugin would do:
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes, so they are on the
#     compile and test class path;
#  2. writes public.xml from the committed R classes, so aapt gives those resources exactly the
#     committed ids;
#  3. runs aapt (v1) once over the app res + every AAR res -> resources.ap_ + R.java files;
#  4. drops aapt's R.java for the app package (the committed one is used), and the nested class
#     of a library R that is committed as a top-level R$<type>.java; checks committed ids == aapt's;
#  5. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=$BASE/target
FW=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
SRC=$BASE/src/main
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$SRC/AndroidManifest.xml" | head -1)
PKGDIR=${PKG//.//}

command -v aapt >/dev/null && [ -f "$FW" ] ||
  { echo "build-res.sh: needs 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }

rm -rf "$T/pinned-fields.txt" "$T/aars" "$T/res-app" "$T/generated-sources/r" "$T/aapt-r"
mkdir -p "$T/aars" "$T/res-app" "$T/generated-sources/r" "$T/aapt-r" "$T/classes" \
         "$T/test-classes/com/android/tools"

# --- 1. AARs ---------------------------------------------------------------------------------
libres=() ; libpkgs=()
for aar in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$T/classes"
  done
  # aapt2-only syntax that aapt v1 rejects: <id name=".."/>, format= on android: attrs, and
  # @id/x used in a layout before its @+id/x
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  [ -d "$d/res" ] && find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  # aapt2 <macro>s (material >= 1.8): substitute @macro/x by its value, drop the definitions
  if [ -d "$d/res" ] && grep -q '<macro ' "$d"/res/values/values.xml 2>/dev/null; then
    sed -n 's#^ *<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#p' "$d/res/values/values.xml" > "$d/macros.sed"
    sed -i '/^ *<macro name=/d' "$d/res/values/values.xml"
    grep -rl '@macro/' "$d/res" | xargs -r sed -i -f "$d/macros.sed" -f "$d/macros.sed"
  fi
  rm -rf "$T/classes/META-INF"
  if [ -s "$d/R.txt" ]; then
    libpkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && libres+=(-S "$d/res")
done

# --- 2. public.xml from the committed R classes ------------------------------------------------
# Committed: src/main/java/<app pkg>/R.java and any src/main/java/<lib pkg>/R$<type>.java.
# R field names have '.' turned into '_'; the real names are looked up in the app's res.
cp -r "$SRC/res/." "$T/res-app/"
mkdir -p "$T/res-app/values"
pinned=("$SRC/java/$PKGDIR/R.java")
while IFS= read -r f; do pinned+=("$f"); done < <(find "$SRC/java" -name 'R$*.java' | sort)
{
  grep -rhoE 'name="[^"]+"' "$SRC/res"/values* 2>/dev/null | sed 's/name="\(.*\)"/\1/' | sort -u |
    awk '{ m=$0; gsub(/[.:-]/, "_", m); print "N", m, $0 }'
  # the app's resources that exist: files (res/<type>[-qualifiers]/<name>.<ext>) and values entries
  find "$SRC/res" -mindepth 2 -maxdepth 2 -type f | awk -F/ '{ t = $(NF-1); sub(/-.*/, "", t)
    n = $NF; sub(/\..*/, "", n); if (t != "values") print "E", t, n }'
  grep -rhoE '<(string|color|dimen|style|integer|bool|string-array|integer-array|array|attr|plurals|item type="[a-z]+")[^>]* name="[^"]+"' \
    "$SRC/res"/values* 2>/dev/null | sed -E 's/^<item type="([a-z]+)"/<\1/; s/^<(string|integer)-array/<array/' |
    sed -E 's/^<([a-z]+)[^>]* name="([^"]+)"/E \1 \2/'
  for f in "${pinned[@]}"; do echo "F $(basename "$f" .java)"; cat "$f"; done
} | awk -v fields="$T/pinned-fields.txt" '
  $1 == "N" { real[$2] = $3; next }
  $1 == "E" { have[$2 "/" $3] = 1; next }
  $1 == "F" { top = ($2 ~ /\$/) ? substr($2, index($2, "$") + 1) : ""; type = top; app = (top == ""); next }
  /static final class [A-Za-z]+/ { for (i = 1; i <= NF; i++) if ($i == "class") type = $(i+1); next }
  /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
    line = $0; sub(/.*static final int /, "", line); gsub(/[ ;]/, "", line)
    split(line, kv, "="); name = kv[1]; v = kv[2]
    if (v !~ /^0x/) v = sprintf("0x%08x", v + 0)
    n = (name in real) ? real[name] : name
    # pin only what the app ships (aapt refuses a public symbol that nothing defines)
    if (app && type != "id" && !((type "/" n) in have)) next
    if (app) print type "." name "=" tolower(v) > fields
    # aapt v1 applies <public> before it has seen the @+id/ of layouts: declare ids here too
    if (type == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", n
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, n, tolower(v)
  }' > "$T/public.body"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat "$T/public.body"; echo '</resources>'; } \
  > "$T/res-app/values/public.xml"
rm "$T/public.body"

# --- 3. aapt ---------------------------------------------------------------------------------
# API 30-35 platform symbols (real ids, from the android-all jar given as $2) that the API 29
# framework-res lacks (android:lStar, @android:color/system_*...): make-android-stub.sh builds them
# as package 0x01 (-x) once into target/android-stub; as a 2nd -I, aapt v1 merges it into android.
AA=${2:?android-all jar}
[ -f "$T/android-stub/android-api35-stub.apk" ] || bash "$BASE/make-android-stub.sh" "$AA" "$T/android-stub"
stub=(-I "$T/android-stub/android-api35-stub.apk")
# The first -S is the app; the others are overlays (--auto-add-overlay lets them add resources).
extra=$(IFS=:; echo "${libpkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$SRC/AndroidManifest.xml" -I "$FW" "${stub[@]}" \
  -S "$T/res-app" "${libres[@]}" \
  --extra-packages "$extra" \
  -J "$T/aapt-r" -F "$T/resources.ap_" 2>&1 | { grep -vE "ResourceType W|Package not found for resource" || true; }
[ -f "$T/resources.ap_" ] || exit 1

# --- 4. R classes ----------------------------------------------------------------------------
fields() { # "class.field=value" lines of an R source (nested classes, or a top-level R$x)
  awk -v top="$2" '
    /static final class [A-Za-z]+/ { for (i = 1; i <= NF; i++) if ($i == "class") c = $(i+1) }
    /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
      l = $0; sub(/.*static final int /, "", l); gsub(/[ ;]/, "", l); split(l, kv, "=")
      v = kv[2]; if (v !~ /^0x/) v = sprintf("0x%08x", v + 0)
      print (top != "" ? top : c) "." kv[1] "=" tolower(v) }' "$1" | sort
}
check() { # committed ids must equal aapt's ($1: an R source, or the app's pinned fields)
  local bad; bad=$(comm -23 <(case $1 in *.txt) sort "$1";; *) fields "$1" "$3";; esac) <(fields "$2" ""))
  [ -z "$bad" ] || { echo "build-res.sh: ids in $1 differ from aapt's:" >&2; echo "$bad" | head >&2; exit 1; }
}
check "$T/pinned-fields.txt" "$T/aapt-r/$PKGDIR/R.java" ""
rm "$T/aapt-r/$PKGDIR/R.java"
for f in "${pinned[@]:1}"; do           # committed top-level R$<type>: drop that nested class
  rel=${f#"$SRC/java/"}; type=${rel##*R\$}; type=${type%.java}; gen=$T/aapt-r/${rel%/*}/R.java
  check "$f" "$gen" "$type"
  sed -i "/^    public static final class $type {/,/^    }/d" "$gen"
done
cp -r "$T/aapt-r/." "$T/generated-sources/r/"

# --- 5. Robolectric ----------------------------------------------------------------------------
mkdir -p "$T/merged-assets"
[ -d "$SRC/assets" ] && cp -r "$SRC/assets/." "$T/merged-assets/"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$SRC/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
echo "build-res.sh: ${#libpkgs[@]} library R classes, $(grep -c '<public ' "$T/res-app/values/public.xml") pinned ids"
