// Stand-in for the Tencent map SDK (a renderer: no served version runs on a JVM). A marker's
// options, for a map that draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

/** 标记参数。 */
public final class MarkerOptions {
    public MarkerOptions(LatLng position) {
    }
}
