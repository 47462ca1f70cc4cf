// Stand-in for the Tencent location SDK (a device: no served package runs on a JVM). Only the
// members the app calls: the callbacks LocationService implements.
package com.tencent.map.geolocation;

/** 定位回调：errorCode 为 0 表示成功，否则 reason 说明原因。 */
public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int errorCode, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
