#!/usr/bin/env bash
# Run by Maven (pom.xml) after copy-dependencies has put the AARs in target/aar: unpacks them, puts
# their classes in target/classes, and has Debian's aapt build the resource apk that Robolectric
# loads (target/einsatzstatus.apk) and the libraries' R classes (target/generated-sources/r).
set -euo pipefail
cd "$(dirname "$0")"
res=() packages=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    # Debian's aapt rejects <id name="…"/> and takes <item type="id" name="…"/>.
    find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\)/<item type="id" name=\1/g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/einsatzstatus.apk \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The first commit holds these two R classes, and they are the ones compiled.
rm target/generated-sources/r/com/example/einsatzstatus/R.java target/generated-sources/r/androidx/fragment/R.java
