// Stand-in for the Tencent map SDK (a renderer: no served version runs on a JVM). The gesture and
// control switches the screen sets; with nothing drawn they change nothing.
package com.tencent.tencentmap.mapsdk.maps;

/** 地图界面设置。 */
public class UiSettings {
    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
