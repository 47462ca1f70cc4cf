// Stand-in for the Tencent map SDK (a renderer: no served version runs on a JVM). A coordinate.
package com.tencent.tencentmap.mapsdk.maps.model;

/** 经纬度坐标。 */
public final class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
