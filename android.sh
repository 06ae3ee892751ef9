#!/bin/sh
# Unpacks the AARs and makes the resources and R with aapt.
set -e
A=target/aar R=target/r
rm -rf $A $R && mkdir -p $A $R target/classes
for f in $(sed -n 's/^[^=]*\\:aar=//p' target/deps.properties); do unzip -qo "$f" -d $A/$(basename "$f" .aar); done
# aapt v1 does not know the <id name=".."/> shorthand in newer AARs' values
sed -i 's/<id /<item type="id" /g; s#</id>#</item>#g' $A/*/res/values*/*.xml
for j in $A/*/classes.jar $A/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes; done
PKGS=$(for d in $A/*/; do [ -d $d/res ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml; done | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $(for d in $A/*/res; do echo "-S $d"; done) \
  --extra-packages "$PKGS" -I /usr/share/android-framework-res/framework-res.apk -J $R -F target/resources.ap_
javac -nowarn -d target/classes $(find $R -name R.java)
