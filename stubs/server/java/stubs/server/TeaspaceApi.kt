package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 门店（茶空间）：在内存里，种子来自 teaspaces.json。按距离排序由 App 用定位结果自己做，这里只按城市筛选。
 *
 * - POST /api/business/shop/list TeaspaceListRequest {business, city?, pageNum, pageSize} → List<Shop>
 *   （该业务、该城市的门店；city 为空时全部城市；按 id；列表里不带房间与餐品）
 * - POST /api/business/shop/detail {id}     → Shop（带房间 roomList 与餐品 spuList）
 * - POST /api/business/shop/city {business} → List<City> {province, city}：有该业务门店的城市，不重复
 */
internal class TeaspaceApi(seed: SeedData) {
    private val shops = seed.load("teaspaces")

    fun register(server: StubServer) {
        server.route("/api/business/shop/list", "POST") { list(it) }
        server.route("/api/business/shop/detail", "POST") { detail(it) }
        server.route("/api/business/shop/city", "POST") { cities(it) }
    }

    private fun list(call: Call): Reply {
        val business = call.str("business")
        val city = call.str("city")
        val pageNum = call.int("pageNum")?.takeIf { it > 0 } ?: 1
        val pageSize = call.int("pageSize")?.takeIf { it > 0 } ?: 10
        val rows = shops
            .filter { business == null || it.str("business") == business }
            .filter { city == null || it.str("city") == city }
            .sortedBy { it.str("id")!!.toLong() }
            .map { JsonObject(it - "roomList" - "spuList") }
        return ok(JsonArray(rows.drop((pageNum - 1) * pageSize).take(pageSize)))
    }

    private fun detail(call: Call): Reply {
        val id = call.str("id")?.toLongOrNull() ?: return fail(400, "缺少 id")
        val shop = shops.firstOrNull { it.str("id")?.toLongOrNull() == id } ?: return fail(404, "门店不存在")
        return ok(shop)
    }

    private fun cities(call: Call): Reply {
        val business = call.str("business")
        val rows = shops
            .filter { business == null || it.str("business") == business }
            .map { it.str("province") to it.str("city") }
            .distinct()
            .map { (province, city) ->
                buildJsonObject {
                    put("province", province)
                    put("city", city)
                }
            }
        return ok(JsonArray(rows))
    }
}
