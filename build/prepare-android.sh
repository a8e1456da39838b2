#!/usr/bin/env bash
# Unpacks the AARs onto the class path, makes R with Debian's aapt and writes Robolectric's test config.
# Called by maven-antrun-plugin in generate-sources (see pom.xml); $1 is the project's root, $2 its own R packages.
set -euo pipefail
root="$1"; own="$2"; t="$root/target"
mkdir -p "$t/classes" "$t/aar" "$t/generated-sources/r" "$t/test-classes"
res=(); late=(); pkgs="$own"
for aar in "$t"/aar/*.aar; do
  [ -e "$aar" ] || continue
  d="${aar%.aar}"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
    # Kotlin finds an AAR's top-level functions (e.g. viewModelScope) through its .kotlin_module
    [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true; }
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
    # the old aapt reads <item type="id">, not <id>
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' {} +
  fi
  # the support library's appcompat-v7, support-compat, design, recyclerview-v7 and transition hold the resources of
  # androidx appcompat, core, material, recyclerview and transition
  # under the same names (the build has both): their R classes are made from those
  # (their values clash with those); their drawables, layouts and animations that the AndroidX versions dropped
  # (support AppCompat's AppCompatDrawableManager reads some) come after everything else, as overlays
  case "$(basename "$d")" in com.android.support.appcompat-v7-*|com.android.support.support-compat-*|com.android.support.coordinatorlayout-*|com.android.support.design-*|com.android.support.recyclerview-v7-*|com.android.support.transition-*)
      if [ -d "$d/res" ]; then
        mkdir -p "$d-late/res"; for x in "$d"/res/*; do case "$(basename "$x")" in values*) ;; *) cp -r "$x" "$d-late/res/" ;; esac; done
        late+=(-S "$d-late/res")
      fi ;;
    *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
# the old aapt rejects an enum or flag attr defined twice (exoplayer-ui 2.x and media3-ui define the same
# ones): a later identical definition is dropped from the extracted copy
python3 - "${res[@]}" <<'PY'
import re, sys, glob
seen = {}
attr = re.compile(r'[ \t]*<attr (?=[^>]*name="([^"]+)")[^>]*[^/]>.*?</attr>[ \t]*\n?', re.S)
styleable = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)
for d in [a for a in sys.argv[1:] if a != "-S"]:
    for f in sorted(glob.glob(d + "/values*/*.xml")):
        text = open(f, encoding="utf-8").read()
        inside = [m.span() for m in styleable.finditer(text)]
        out, last = [], 0
        for m in attr.finditer(text):
            if any(a <= m.start() < b for a, b in inside):
                continue
            key, body = m.group(1), " ".join(m.group(0).split())
            prev = seen.setdefault(key, (body, f))
            if prev[1] != f and prev[0] == body:
                out.append(text[last:m.start()])
                last = m.end()
        if last:
            open(f, "w", encoding="utf-8").write("".join(out) + text[last:])
PY
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
# constant ids (no --non-constant-id): ButterKnife's @BindView/@OnClick take R.id values as annotation constants
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" "${late[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$pkgs"
# The sports app's screens (and the IMA player screen it opens) run on the support library's AppCompat, whose
# window layouts (abc_screen_* ...) bear the same names as AndroidX AppCompat's but other classes. A second
# resource table, the same in every name and id, holds the support versions of those layouts; Robolectric
# uses it for the tests of those screens (surefire execution support-ui).
sup=$(ls -d "$t"/aar/com.android.support.appcompat-v7-*/res 2>/dev/null | head -1 || true)
resup=()
for a in "${res[@]}"; do
  case "$a" in */androidx.appcompat.appcompat-[0-9]*/res)
    rm -rf "$t/aar-support-ui"; mkdir -p "$t/aar-support-ui"; cp -r "$a" "$t/aar-support-ui/res"
    if [ -n "$sup" ]; then for f in "$sup"/layout*/*.xml; do r="${f#$sup/}"; [ -f "$t/aar-support-ui/res/$r" ] && cp "$f" "$t/aar-support-ui/res/$r"; done; fi
    resup+=("$t/aar-support-ui/res") ;;
  *) resup+=("$a") ;; esac
done
aapt package -f --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resup[@]}" "${late[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources-support.ap_" > /dev/null
manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -1)
rm -f "$t/test-classes/com/android/tools/test_config.properties"
for ui in androidx support; do
  apk="$t/resources.ap_"; [ $ui = support ] && apk="$t/resources-support.ap_"
  mkdir -p "$t/robolectric-$ui/com/android/tools"
  cat > "$t/robolectric-$ui/com/android/tools/test_config.properties" <<CFG
android_resource_apk=$apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$manifest_pkg
CFG
done
