// Stand-in for the Tencent map SDK (a renderer: no served version has these members or runs on a
// JVM). Only the member the app calls.
package com.tencent.tencentmap.mapsdk.maps;

/** 地图 SDK 初始化。 */
public final class TencentMapInitializer {
    private TencentMapInitializer() {
    }

    /** 隐私同意：这个地图不绘制、不联网，没有需要放行的东西。 */
    public static void setAgreePrivacy(boolean agree) {
    }
}
