// Stand-in for the Tencent location SDK (a device: no served package runs on a JVM). The distance
// helper LocationService calls.
package com.tencent.map.geolocation;

/** 定位工具。 */
public final class TencentLocationUtils {
    private static final double EARTH_RADIUS_METERS = 6371008.8;

    private TencentLocationUtils() {
    }

    /** 两点间的球面距离（米，haversine 公式）。 */
    public static double distanceBetween(double aLatitude, double aLongitude, double bLatitude, double bLongitude) {
        double dLat = Math.toRadians(bLatitude - aLatitude);
        double dLng = Math.toRadians(bLongitude - aLongitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(aLatitude)) * Math.cos(Math.toRadians(bLatitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
