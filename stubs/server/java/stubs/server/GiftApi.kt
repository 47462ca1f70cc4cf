package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 礼品订单：送礼人（senderId）买下礼品，收礼人（receiverId）领取时填写收货信息。种子来自 gift_orders.json，放在内存里。
 * 用户由请求里的 fuxiId（或 userId）指明，否则由 Authorization 令牌或最近一次登录指明。
 *
 * - POST /api/gift/order/list OrderListRequest {fuxiId, pageNum, pageSize, statuses?} → List<GiftOrder>：
 *   用户送出或收到的礼品订单，按状态过滤（送出的 30、40；待领取的 11），新的在前，分页
 * - POST /api/gift/order/detail {onum}         → GiftOrder（须是该用户送出或收到的）
 */
internal class GiftApi(seed: SeedData, private val accounts: AccountApi) {
    private val giftOrders = seed.load("gift_orders")

    fun register(server: StubServer) {
        server.route("/api/gift/order/list", "POST") { list(it) }
        server.route("/api/gift/order/detail", "POST") { detail(it) }
    }

    private fun list(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val statuses = (call.json["statuses"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content?.toIntOrNull() }
            ?: call.int("status")?.takeIf { it != 0 }?.let { listOf(it) }
        val pageNum = call.int("pageNum")?.takeIf { it > 0 } ?: 1
        val pageSize = call.int("pageSize")?.takeIf { it > 0 } ?: 10
        val rows = giftOrders
            .filter { it.involves(fuxiId) }
            .filter { statuses == null || it.str("status")?.toIntOrNull() in statuses }
            .sortedByDescending { it.str("createTime") ?: "" }
        return ok(JsonArray(rows.drop((pageNum - 1) * pageSize).take(pageSize)))
    }

    private fun detail(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call)
        val onum = call.str("onum") ?: return fail(400, "缺少订单号")
        val order = giftOrders.firstOrNull { it.str("onum") == onum && (fuxiId == null || it.involves(fuxiId)) }
            ?: return fail(404, "订单不存在")
        return ok(order)
    }

    private fun JsonObject.involves(fuxiId: String) = str("senderId") == fuxiId || str("receiverId") == fuxiId
}
