/*
 * Builds navigation deep links for three map apps and a generic geo: intent. The three Uri
 * builders form-encode name, address and city into each app's route-planning query and need no
 * setup. Each matching Intent builder first checks that its target package is installed, using the
 * context stored by init, and returns null otherwise. Callers can then fall back to
 * SystemMapIntent. Without init, the install check fails and every app intent is null.
 */
package com.telmedor.baozang.app.core.util.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.URLEncoder
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object MapUtils {

    /**
     * Holds the application context, so an Activity passed to init is not retained by this object.
     */
    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    private fun getAppContext(): Context {
        return appContext
            ?: throw IllegalStateException("MapUtils not initialized. Call MapUtils.init(context) in Application.onCreate()")
    }

    /**
     * Any exception counts as not installed: the platform's not-found error, and also the
     * IllegalStateException from getAppContext when init was never called.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        return try {
            getAppContext().packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Lets callers tell a missing init apart from missing apps, since both make the Intent
     * builders return null.
     */
    fun isInitialized(): Boolean {
        return appContext != null
    }

    // 1. 高德地图
    fun AMapUri(name: String, city: String = "", address: String): Uri {

        // Because address follows a defaulted city and has no default of its own, omitting city
        // means passing address by name.
        val sourceApplication = "sampleapp"

        // Only name, address and city vary; URLEncoder form-encodes them, so "A B" is sent as
        // "A+B".
        return Uri.parse(
            "amapuri://route/plan?" +
                    "sourceApplication=${sourceApplication}&" +
                    "sid=&slat=&slon=&sname=&" +  // 起点（留空则使用当前位置）
                    "did=&" +                     // 终点ID
                    "dlat=&dlon=&" +              // 终点经纬度（可留空）
                    "dname=${URLEncoder.encode(name, "UTF-8")}&" +  // 终点名称
                    "daddress=${URLEncoder.encode(address, "UTF-8")}&" + // 终点地址
                    "dcity=${URLEncoder.encode(city, "UTF-8")}&" +       // 终点城市
                    "dev=0&" +                     // 0-GPS坐标，1-高德坐标
                    "t=0"                          // 0=驾车，1=公交，2=地铁，3=步行
        )
    }

    // 2. 百度地图
    fun BaiduMapUri(name: String, city: String = "", address: String): Uri {

        val source_app = "sampleapp"
        return Uri.parse(
            "baidumap://map/direction?" +
                    "origin=我的位置&" +  // 起点，可以不填，默认当前位置
                    "destination=${URLEncoder.encode(name, "UTF-8")}&" +  // 终点名称
                    "destination_address=${URLEncoder.encode(address, "UTF-8")}&" + // 终点地址
                    "destination_city=${URLEncoder.encode(city, "UTF-8")}&" + // 终点城市
                    "mode=driving&" +  // 导航模式：driving(驾车)
                    "src=$source_app"         // 应用标识
        )
    }

    // 3. 腾讯地图
    fun TencentMapUri(name: String, city: String = "", address: String): Uri {
        val source_app = "sampleapp"
        // Route type, start point and policy are fixed; only the destination fields come from the
        // arguments.
        return Uri.parse(
            "qqmap://map/routeplan?" +
                    "type=drive&" +
                    "from=我的位置&" +
                    "fromcoord=CurrentLocation&" +
                    "to=${URLEncoder.encode(name, "UTF-8")}&" +
                    "toaddress=${URLEncoder.encode(address, "UTF-8")}&" +
                    "tocity=${URLEncoder.encode(city, "UTF-8")}&" +
                    "policy=0&" +
                    "referer=${source_app}"               // 标识来源
        )
    }

    // 4. 高德地图
    fun AMapIntent(name: String, city: String = "", address: String): Intent? {
        val isInstalled = isAppInstalled("com.autonavi.minimap")
        if (isInstalled) {
            // setPackage pins the view intent to the checked app, so no other handler of the
            // scheme is chosen. NEW_TASK permits starting it from the application context.
            return Intent(Intent.ACTION_VIEW).apply {
                data = AMapUri(name, city, address)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setPackage("com.autonavi.minimap")
            }
        }
        return null
    }

    // 5. 百度地图
    fun BaiduMapIntent(name: String, city: String = "", address: String): Intent? {
        // Same pattern as AMapIntent: the intent is built only after this package is found, and
        // null is returned otherwise.
        val isInstalled = isAppInstalled("com.baidu.BaiduMap")
        if (isInstalled) {
            return Intent(Intent.ACTION_VIEW).apply {
                data = BaiduMapUri(name, city, address)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setPackage("com.baidu.BaiduMap")
            }
        }
        return null
    }

    // 6. 腾讯地图
    fun TencentMapIntent(name: String, city: String = "", address: String): Intent? {
        val isInstalled = isAppInstalled("com.tencent.map")
        if (isInstalled) {
            return Intent(Intent.ACTION_VIEW).apply {
                data = TencentMapUri(name, city, address)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setPackage("com.tencent.map")
            }
        }
        return null
    }


    // 7. 系统默认地图
    fun SystemMapIntent(
        name: String,
        address: String = "",
        city: String = "",
        lat: Double? = null,   // 纬度
        lng: Double? = null    // 经度
    ): Intent {
        // Never returns null, because it targets any geo: handler; note that here address comes
        // before city in the parameters.
        val intent = Intent(Intent.ACTION_VIEW)


        // 优先使用经纬度定位精确
        val uri = if (lat != null && lng != null) {
            val encodedName = URLEncoder.encode(name, "UTF-8")

            // A pin needs both coordinates; for example, 39.9, 116.4 and name "A B" give
            // geo:39.9,116.4?q=39.9,116.4(A+B).
            Uri.parse("geo:$lat,$lng?q=$lat,$lng($encodedName)")
        } else {
            // 无经纬度则用地址关键词搜索（模糊）
            val query = if (address.isNotBlank()) {
                // Fields are joined with spaces before encoding, so "Cafe", "Main St", "X" becomes
                // Cafe+Main+St+X.
                URLEncoder.encode("$name $address $city", "UTF-8")
            } else {
                URLEncoder.encode("$name $city", "UTF-8")
            }
            // 0,0 with a q parameter asks the handler to search the text rather than center on
            // coordinates.
            Uri.parse("geo:0,0?q=$query")
        }

        intent.data = uri
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    // GCJ-02 坐标转 BD-09 坐标，返回 (纬度, 经度)
    private fun gcj02ToBd09(gcjLat: Double, gcjLng: Double): Pair<Double, Double> {
        val xPi = 3.14159265358979324 * 3000.0 / 180.0
        val z = sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * sin(gcjLat * xPi)
        val theta = atan2(gcjLat, gcjLng) + 0.000003 * cos(gcjLng * xPi)
        val bdLng = z * cos(theta) + 0.0065
        val bdLat = z * sin(theta) + 0.006
        return Pair(bdLat, bdLng)
    }

}
