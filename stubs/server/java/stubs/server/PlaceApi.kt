package stubs.server

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 地点搜索，供 stubs/android 的地点搜索替代 SDK（com.tencent.lbssearch）使用，数据来自 places.json。
 *
 * - POST /api/place/search {keyword, city | latitude+longitude+radius, autoExtend, pageIndex, pageSize}
 *   → 名称或地址含关键词的地点 [{name, address, province, city, district, latitude, longitude, distance}]；
 *   按城市或按圆形范围（米）筛选，范围内没有结果且 autoExtend 时不限范围；有中心点时按距离由近到远。
 * - POST /api/place/suggestion {keyword, city, pageSize} → 名称含关键词的地点，同城的在前。
 */
internal class PlaceApi(seed: SeedData) {
    private val places = seed.load("places")

    fun register(server: StubServer) {
        server.route("/api/place/search", "POST") { search(it) }
        server.route("/api/place/suggestion", "POST") { suggestion(it) }
    }

    private fun search(call: Call): Reply {
        val keyword = call.str("keyword") ?: return fail(400, "请输入关键词")
        val matches = places.filter { it.str("name")!!.contains(keyword, true) || it.str("address")!!.contains(keyword, true) }
        val autoExtend = call.str("autoExtend") == "true"
        val latitude = call.str("latitude")?.toDoubleOrNull()
        val longitude = call.str("longitude")?.toDoubleOrNull()
        val found = if (latitude != null && longitude != null) {
            val radius = call.str("radius")?.toDoubleOrNull() ?: 1000.0
            val measured = matches.map {
                it.with("distance" to JsonPrimitive(Math.round(distance(latitude, longitude, it.num("latitude"), it.num("longitude")))))
            }.sortedBy { it.num("distance") }
            measured.filter { it.num("distance") <= radius }.ifEmpty { if (autoExtend) measured else emptyList() }
        } else {
            val city = call.str("city")
            val inCity = matches.filter { city == null || it.str("city")!!.contains(city) || city.contains(it.str("city")!!) }
            inCity.ifEmpty { if (autoExtend) matches else emptyList() }
        }
        val pageIndex = (call.int("pageIndex") ?: 1).coerceAtLeast(1)
        val pageSize = (call.int("pageSize") ?: 10).coerceAtLeast(1)
        return ok(JsonArray(found.drop((pageIndex - 1) * pageSize).take(pageSize)))
    }

    private fun suggestion(call: Call): Reply {
        val keyword = call.str("keyword") ?: return fail(400, "请输入关键词")
        val city = call.str("city")
        val found = places.filter { it.str("name")!!.contains(keyword, true) }
            .sortedBy { if (city != null && it.str("city")!!.contains(city)) 0 else 1 }
        return ok(JsonArray(found.take((call.int("pageSize") ?: 10).coerceAtLeast(1))))
    }

    private fun JsonObject.num(name: String) = str(name)!!.toDouble()

    /** 球面距离（米）。 */
    private fun distance(aLat: Double, aLng: Double, bLat: Double, bLng: Double): Double {
        val dLat = Math.toRadians(bLat - aLat)
        val dLng = Math.toRadians(bLng - aLng)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(aLat)) * cos(Math.toRadians(bLat)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * 6371008.8 * asin(min(1.0, sqrt(h)))
    }
}
