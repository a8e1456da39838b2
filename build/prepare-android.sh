#!/usr/bin/env bash
# Unpacks the AARs onto the class path, makes R with Debian's aapt and writes Robolectric's test config.
# Called by maven-antrun-plugin in generate-sources (see pom.xml); $1 is the project's root, $2 its own R packages.
set -euo pipefail
root="$1"; own="$2"; t="$root/target"
mkdir -p "$t/classes" "$t/aar" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(); pkgs="$own"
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
  case "$(basename "$d")" in com.android.support.appcompat-v7-*|com.android.support.support-compat-*|com.android.support.coordinatorlayout-*|com.android.support.design-*|com.android.support.recyclerview-v7-*|com.android.support.transition-*) ;;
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
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$pkgs"
manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -1)
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CFG
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$manifest_pkg
CFG
