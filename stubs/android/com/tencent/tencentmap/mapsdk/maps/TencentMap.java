// Stand-in for the Tencent map SDK (a renderer: no served version runs on a JVM). The calls the
// screen makes on the map; nothing is drawn, so markers and camera moves show nothing and no tap on
// the map can happen.
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

/** 地图对象。 */
public class TencentMap {
    private final UiSettings uiSettings = new UiSettings();

    TencentMap() {
    }

    /** 地图点击回调。 */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void clear() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker();
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }
}
