// Stand-in for the Tencent map SDK (a renderer: no served version runs on a JVM). A camera move, for
// a map that draws nothing.
package com.tencent.tencentmap.mapsdk.maps;

/** 视角变化。 */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
