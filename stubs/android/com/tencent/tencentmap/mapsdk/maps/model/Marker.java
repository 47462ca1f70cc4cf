// Stand-in for the Tencent map SDK (a renderer: no served version runs on a JVM). A marker on a map
// that draws nothing, so its info window shows nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

/** 地图标记。 */
public final class Marker {
    public Marker() {
    }

    public void showInfoWindow() {
    }
}
