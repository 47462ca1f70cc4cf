// Stand-in for the Tencent location SDK (a device: no served package runs on a JVM). It reports the
// position given by the system properties baozang.location.lat / baozang.location.lng, with the
// optional baozang.location.province / .city / .district / .address. Only the members the app calls.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** 定位管理：单次定位与连续定位，位置取自系统属性。 */
public final class TencentLocationManager {
    /** 未同意隐私政策。 */
    private static final int ERROR_PRIVACY = 1;
    /** 没有设置位置，或设置的经纬度不是数字。 */
    private static final int ERROR_NO_POSITION = 2;

    private static volatile boolean userAgreePrivacy;
    private static TencentLocationManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    /** 用户同意隐私政策后才能定位；未同意时每次定位都回调错误。 */
    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** 单次定位：结果在 looper 所在线程回调一次。 */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener,
                                          Looper looper) {
        // The request's options are not read in this stub; only the looper chooses the thread. The
        // SDK uses the request's level and source settings when it locates.
        new Handler(looper).post(() -> deliver(listener));
        // This stub always returns 0, even when the callback will then report an error. The SDK
        // returns a nonzero code when it cannot start locating.
        return 0;
    }

    /** 连续定位：立即回调一次，之后每隔 request 的间隔在主线程回调，直到 removeUpdates。 */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        long interval = request.getInterval();
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                deliver(listener);
                mainHandler.postDelayed(this, interval);
            }
        };
        synchronized (updates) {
            updates.put(listener, tick);
        }
        mainHandler.post(tick);
        // This is the same fixed 0 as the single request gives. Any failure reaches the listener
        // only through its error code.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable tick;
        synchronized (updates) {
            tick = updates.remove(listener);
        }
        if (tick != null) {
            mainHandler.removeCallbacks(tick);
        }
    }

    private static void deliver(TencentLocationListener listener) {
        if (!userAgreePrivacy) {
            listener.onLocationChanged(null, ERROR_PRIVACY, "未同意隐私政策");
            return;
        }
        String lat = System.getProperty("baozang.location.lat");
        String lng = System.getProperty("baozang.location.lng");
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(lat);
            longitude = Double.parseDouble(lng);
        } catch (NullPointerException | NumberFormatException e) {
            listener.onLocationChanged(null, ERROR_NO_POSITION,
                    "未设置位置（baozang.location.lat / baozang.location.lng）");
            return;
        }
        TencentLocation location = new TencentLocation(latitude, longitude,
                System.getProperty("baozang.location.province"),
                System.getProperty("baozang.location.city"),
                System.getProperty("baozang.location.district"),
                System.getProperty("baozang.location.address"));
        listener.onLocationChanged(location, 0, "success");
    }
}
