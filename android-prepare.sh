#!/bin/bash
# android-prepare.sh BASEDIR TARGET ANDROID_ALL_JAR
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied the
# AARs to TARGET/aar/<scope>/. Needs Debian's aapt + android-framework-res, perl, unzip, javap.
set -euo pipefail
B=$1 T=$2 ANDROID_ALL=$3
FW=/usr/share/android-framework-res/framework-res.apk   # Android 10 (API 29): all aapt v1 can read

# 1. Sources: TARGET/src-main = src/main/java plus stubs/. Kotlin and javac compile only this copy (plus the R
#    classes of step 5).
rm -rf "$T/src-main" && mkdir -p "$T/src-main"
cp -r "$B/src/main/java/." "$T/src-main/"
[ ! -d "$B/stubs" ] || cp -r "$B/stubs/." "$T/src-main/"   # stand-ins for outside services

# 2. A copy of a res dir that aapt v1 can compile: res/navigation -> res/xml + <item type="navigation">
#    aliases (v1 has no navigation type); <macro> expanded; <id name> -> <item type="id">; "30%" dimens
#    -> fraction items; format= dropped on android: attrs; "@id/x" -> "@+id/x" (v1 has no forward refs).
fixres() { # SRC DST
  local n q f b m
  rm -rf "$2" && mkdir -p "$(dirname "$2")" && cp -r "$1" "$2"
  for n in "$2"/navigation*; do
    [ -d "$n" ] || continue
    q=${n##*/navigation}; mkdir -p "$2/xml$q" "$2/values$q"
    { echo '<resources>'; for f in "$n"/*.xml; do b=$(basename "$f" .xml)
        echo "<item type=\"navigation\" name=\"$b\">@xml/$b</item>"; done; echo '</resources>'; } > "$2/values$q/nav_aliases.xml"
    mv "$n"/*.xml "$2/xml$q/" && rmdir "$n"
  done
  m=$(cat "$2"/values*/*.xml 2>/dev/null | perl -ne 'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g' || true)
  find "$2" -name '*.xml' -print0 | MACROS=$m xargs -0 -r perl -pi -e '
    BEGIN { %m = map { split /\t/, $_, 2 } split /\n/, $ENV{MACROS} }
    s{\s*<macro name="[^"]+">[^<]*</macro>}{}g; 1 while s{\@macro/(\w+)}{$m{$1}}g;
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<dimen name="([^"]+)">([-\d.]+%p?)</dimen>}{<item type="dimen" name="$1" format="fraction">$2</item>}g;
    s{<attr format="[^"]*" name="(android:\w+)"}{<attr name="$1"}g; s{<attr name="(android:\w+)" format="[^"]*"}{<attr name="$1"}g;
    s{="\@id/}{="\@+id/}g unless $ARGV =~ m{/values[^/]*/[^/]+$};'
}

# 3. AARs: classes.jar + libs/*.jar unzipped into TARGET/classes (test scope: TARGET/test-classes),
#    which every compiler and surefire already have on the class path; res and R.txt kept for 4./5.
rm -rf "$T/aar-x" "$T/res" && mkdir -p "$T/aar-x" && : > "$T/aar-x/r-txt.list"
fixres "$B/src/main/res" "$T/res/0-app"
S=(-S "$T/res/0-app")   # aapt v1: the first -S wins, so the app overrides its libraries
for aar in "$T"/aar/*/*.aar; do
  n=$(basename "$aar" .aar); x=$T/aar-x/$n
  out=$T/classes; [ "$(basename "$(dirname "$aar")")" = test ] && out=$T/test-classes
  mkdir -p "$x" "$out" && unzip -qqo "$aar" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do [ ! -f "$j" ] || unzip -qqo "$j" -d "$out"; done
  if [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then fixres "$x/res" "$T/res/$n"; S+=(-S "$T/res/$n"); fi
  [ ! -s "$x/R.txt" ] || echo "$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2) $x/R.txt" >> "$T/aar-x/r-txt.list"
done
rm -rf "$T"/{classes,test-classes}/{module-info.class,META-INF/versions,META-INF/MANIFEST.MF}

# 4. android: resources newer than API 29 that the res use (android:lStar, windowSplashScreen*, the
#    system_* colors of values-v31/v34 ...): a stub "android" package holding just those names at their
#    real ids (from android-all's android.R$<type>), put before framework-res.apk with -I. The app's
#    resource table then holds the real references, which Robolectric's SDK 35 framework resolves.
aapt dump resources "$FW" | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z]+/[^:]+' | cut -d' ' -f4 | sort -u > "$T/fw29.txt"
grep -rhoE 'name="android:\w+"|android:\w+=|[@?]android:(\w+/)?[A-Za-z0-9_.]+' "$T/res" \
  | sed -E 's#^name="android:(\w+)"#android:attr/\1#; s#^android:(\w+)=#android:attr/\1#; s#^\?android:(attr/)?#android:attr/#; s#^@android:#android:#' \
  | sort -u | comm -23 - "$T/fw29.txt" > "$T/fw-missing.txt"
I=(-I "$FW")
if [ -s "$T/fw-missing.txt" ]; then
  rm -rf "$T/fw-stub" && mkdir -p "$T/fw-stub/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$T/fw-stub/AndroidManifest.xml"
  { echo '<resources>'
    for type in $(sed -E 's#android:(\w+)/.*#\1#' "$T/fw-missing.txt" | sort -u); do
      javap -constants -cp "$ANDROID_ALL" "android.R\$$type" | sed -nE 's/.* int (\w+) = (-?[0-9]+);/\1 \2/p' > "$T/fw-stub/$type.ids"
      for name in $(sed -nE "s#^android:$type/##p" "$T/fw-missing.txt"); do
        id=$(awk -v n="${name//./_}" '$1 == n { printf "0x%08x", $2 }' "$T/fw-stub/$type.ids")
        [ -n "$id" ] || { echo "android:$type/$name is not public in android-all either" >&2; exit 1; }
        case $type in
          attr) f='reference|color|boolean|integer|float|dimension|string'; [ "$name" = lStar ] && f=float
                echo "<attr name=\"$name\" format=\"$f\"/>" ;;
          color|drawable) echo "<$type name=\"$name\">#00000000</$type>" ;;
          dimen) echo "<dimen name=\"$name\">0dp</dimen>" ;;
          style) echo "<style name=\"$name\"/>" ;;
          *) echo "<item type=\"$type\" name=\"$name\" format=\"reference\">@null</item>" ;;
        esac
        echo "<public type=\"$type\" name=\"$name\" id=\"$id\"/>"
      done
    done
    echo '</resources>'; } > "$T/fw-stub/res/values/public.xml"
  aapt package -f -x -M "$T/fw-stub/AndroidManifest.xml" -S "$T/fw-stub/res" -F "$T/fw-stub.apk"
  I=(-I "$T/fw-stub.apk" -I "$FW")
fi

# 5. Link everything -> TARGET/resources.ap_ (read by Robolectric), the app's R.java and R.txt. Then an
#    R class for each AAR package: its R.txt symbols with the app's values (what the Android Gradle
#    plugin does; aapt's --extra-packages would copy all ~7000 ids into each of ~80 packages instead).
A=(); [ -d "$B/src/main/assets" ] && A=(-A "$B/src/main/assets")
rm -rf "$T/resources.ap_" "$T/r-gen" && mkdir -p "$T/r-gen"
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" "${S[@]}" "${A[@]}" "${I[@]}" \
  -J "$T/r-gen" --output-text-symbols "$T" -F "$T/resources.ap_" 2>&1 | grep -v -e 'entry count inconsistent' \
  -e 'is beyond type entryCount' -e 'larger than entry count' -e 'Package not found for resource #01' >&2 || true
[ -f "$T/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
find "$T/r-gen" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s{\n\s*\n}{\n}g'  # no javadoc
for pkg in $(cut -d' ' -f1 "$T/aar-x/r-txt.list" | sort -u); do
  mkdir -p "$T/r-gen/${pkg//.//}"
  awk -v pkg="$pkg" 'FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    !(($2 " " $3) in val) { miss++; next }   # e.g. abc_* drawables of an older appcompat
    !seen[$2 " " $3]++ { body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (t in body) print "  public static final class " t " {\n" body[t] "  }"; print "}"
          if (miss) print pkg ": " miss " R.txt symbols are not in the linked resources, left out" > "/dev/stderr" }' \
    "$T/R.txt" $(awk -v p="$pkg" '$1 == p { print $2 }' "$T/aar-x/r-txt.list") > "$T/r-gen/${pkg//.//}/R.java"
done
cp -r "$T/r-gen/." "$T/src-main/"

# 6. Robolectric (binary resources mode) reads exactly these keys from the test class path
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=$(grep -o 'package="[^"]*"' "$B/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
EOF
