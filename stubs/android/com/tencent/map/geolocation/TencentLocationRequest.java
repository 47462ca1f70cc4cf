// Stand-in for the Tencent location SDK (a device: no served package runs on a JVM). Holds the
// request options LocationService sets; only the interval matters to the stand-in manager.
package com.tencent.map.geolocation;

/** 定位请求参数。 */
public final class TencentLocationRequest {
    private long interval = 10000L;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long getInterval() {
        return interval;
    }

    // The position comes from a setting, so the source and precision options below change nothing.

    public TencentLocationRequest setGpsFirst(boolean gpsFirst) {
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGps) {
        return this;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoorLocationMode) {
        return this;
    }

    public TencentLocationRequest setLocMode(int locMode) {
        return this;
    }
}
