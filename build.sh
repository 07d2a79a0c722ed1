#!/bin/sh
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
for a in aar/*.aar; do unzip -oq $a classes.jar; unzip -oq classes.jar -d classes; done
aapt p -fmJ . -F app.apk -M ../src/main/AndroidManifest.xml -S ../src/main/res -I /usr/share/android-framework-res/framework-res.apk
javac -d classes com/renmenex/superwallpaper/R.java
cd ..
mvn test -DargLine=-Drobolectric.usePreinstrumentedJars=false "$@"
