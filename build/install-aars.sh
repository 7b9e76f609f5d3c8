#!/usr/bin/env bash
# Many published POMs name Android libraries (AARs) without <type>aar</type>, so Maven asks for a
# jar that is not served. For each G:A:V in build/aars.txt this fetches the AAR and places its
# classes.jar in the local repository as the artifact's jar; build/prepare.sh later takes the
# AAR's resources from the .aar beside it. An artifact whose jar is served too (Glide) keeps that jar
# and gets its .aar, whose resources the app links.
set -euo pipefail
cd "$(dirname "$0")"
repo="${MAVEN_REPO:-$HOME/.m2/repository}"
need=()
while IFS=: read -r g a v; do
  [ -n "$g" ] || continue
  jar="$repo/${g//.//}/$a/$v/$a-$v"
  [ -s "$jar.jar" ] && [ -s "$jar.aar" ] || need+=("$g:$a:$v")
done < aars.txt
[ ${#need[@]} -gt 0 ] || exit 0
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
# one POM keeps one version of an artifact: a list that names two versions is fetched in rounds
left=("${need[@]}")
while [ ${#left[@]} -gt 0 ]; do
  round=(); later=(); seen=" "
  for c in "${left[@]}"; do
    ga="${c%:*}"
    if [[ "$seen" == *" $ga "* ]]; then later+=("$c"); else round+=("$c"); seen="$seen$ga "; fi
  done
  {
    echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
    echo '<groupId>local</groupId><artifactId>aar-fetch</artifactId><version>1</version><dependencies>'
    for c in "${round[@]}"; do
      IFS=: read -r g a v <<<"$c"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
      echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'
  } > "$tmp/pom.xml"
  mvn -q -B -f "$tmp/pom.xml" -Dmaven.repo.local="$repo" dependency:resolve
  left=(${later[@]+"${later[@]}"})
done
for c in "${need[@]}"; do
  IFS=: read -r g a v <<<"$c"
  dir="$repo/${g//.//}/$a/$v"
  [ -s "$dir/$a-$v.jar" ] && continue
  if unzip -l "$dir/$a-$v.aar" classes.jar >/dev/null 2>&1; then
    unzip -p "$dir/$a-$v.aar" classes.jar > "$dir/$a-$v.jar"
  else # an AAR without code: an empty jar keeps the class path whole
    (cd "$tmp" && mkdir -p empty && jar cf "$dir/$a-$v.jar" -C empty .)
  fi
done
