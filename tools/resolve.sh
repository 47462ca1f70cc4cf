#!/bin/bash
# Dev tool (not run by the build): regenerates the flat dependency list (paste output between the markers in pom.xml).
cd "$(dirname "$0")" && python3 resolve_aars.py \
  main:androidx.activity:activity-compose:1.10.1 \
  main:androidx.compose.material3:material3:1.4.0 \
  main:androidx.compose.material:material-icons-core:1.7.8 \
  main:androidx.compose.ui:ui:1.9.4 \
  main:androidx.compose.ui:ui-tooling-preview:1.9.4 \
  main:androidx.compose.foundation:foundation:1.9.4 \
  main:androidx.navigation:navigation-compose:2.9.4 \
  main:androidx.lifecycle:lifecycle-viewmodel-compose:2.9.4 \
  main:androidx.lifecycle:lifecycle-runtime-compose:2.9.4 \
  main:androidx.lifecycle:lifecycle-process:2.9.4 \
  main:androidx.hilt:hilt-lifecycle-viewmodel-compose:1.3.0 \
  main:androidx.room:room-runtime:2.7.0 \
  main:androidx.core:core-ktx:1.16.0 \
  main:androidx.camera:camera-core:1.5.3 \
  main:androidx.camera:camera-camera2:1.5.3 \
  main:androidx.camera:camera-lifecycle:1.5.3 \
  main:androidx.camera:camera-video:1.5.3 \
  main:androidx.camera:camera-view:1.5.3 \
  main:androidx.media3:media3-exoplayer:1.8.0 \
  main:androidx.media3:media3-ui:1.8.0 \
  main:io.coil-kt:coil-compose:2.7.0 \
  main:com.squareup.retrofit2:retrofit:3.0.0 \
  main:com.squareup.retrofit2:converter-gson:3.0.0 \
  main:com.squareup.retrofit2:converter-kotlinx-serialization:3.0.0 \
  main:com.squareup.okhttp3:okhttp:4.12.0 \
  main:com.squareup.okhttp3:logging-interceptor:4.12.0 \
  main:org.greenrobot:eventbus:3.3.1 \
  main:com.google.android.gms:play-services-location:21.3.0 \
  main:com.google.zxing:core:3.5.3 \
  main:org.jetbrains.kotlinx:kotlinx-serialization-json:1.9.0 \
  main:org.jetbrains.kotlinx:kotlinx-coroutines-android:1.10.2 \
  main:jakarta.inject:jakarta.inject-api:2.0.1 \
  test:androidx.compose.ui:ui-test-junit4:1.9.3 \
  test:androidx.compose.ui:ui-test-manifest:1.9.3 \
  test:androidx.test:core:1.7.0 \
  test:androidx.test.ext:junit:1.3.0 \
  pin:org.jetbrains.kotlin:kotlin-stdlib:2.2.21 \
  pin:org.jetbrains.kotlinx:kotlinx-coroutines-test-jvm:1.10.2 \
  pin:androidx.test.espresso:espresso-core:3.7.0 \
  pin:androidx.test.espresso:espresso-idling-resource:3.7.0 \
  pin:androidx.test:runner:1.7.0 \
  pin:com.google.dagger:hilt-android:2.60.1 \
  pin:com.google.dagger:hilt-core:2.60.1 \
  pin:com.google.dagger:dagger:2.60.1
