// Stand-in for the Tencent map SDK (a renderer: no served version runs on a JVM). An empty view that
// draws no map, with the lifecycle calls and the map object the screen uses.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.view.View;

/** 地图视图：不绘制地图，生命周期方法无事可做。 */
public class MapView extends View {
    private final TencentMap map = new TencentMap();

    public MapView(Context context) {
        super(context);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
