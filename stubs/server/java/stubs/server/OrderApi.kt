package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray

/**
 * 订单列表、详情与订单状态操作。订单与 ShopApi（状态计数）共用同一份内存数据，种子来自 orders.json。
 * 用户由请求里的 fuxiId（或 userId）指明，否则由 Authorization 令牌指明；指明了用户时只能看到、改动自己的订单。
 * 详情请求只带订单号（手机号登录没有令牌），所以没有指明用户时按订单号查找。
 *
 * - POST /api/order/list OrderListRequest {fuxiId, pageNum, pageSize, status?, statuses?} → List<OrderCombine>（按下单时间从新到旧）
 * - POST /api/order/detail {ocnum}              → OrderCombine
 * - POST /api/order/close {userId?, ocnum}      → 待付款（10）的订单改为已取消（51）
 * - POST /api/order/confirm {userId?, ocnum}    → 待收货（30）的订单改为已完成（40）
 * - POST /api/order/delete {userId?, ocnum}     → 删除已完成（40）或已取消（50–54）的订单
 */
internal class OrderApi(private val orders: MutableList<JsonObject>, private val accounts: AccountApi) {

    fun register(server: StubServer) {
        server.route("/api/order/list", "POST") { list(it) }
        server.route("/api/order/detail", "POST") { detail(it) }
        server.route("/api/order/close", "POST") { changeStatus(it, from = setOf(10), to = 51, msg = "订单已取消") }
        server.route("/api/order/confirm", "POST") { changeStatus(it, from = setOf(30), to = 40, msg = "已确认收货") }
        server.route("/api/order/delete", "POST") { delete(it) }
    }

    private fun list(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val statuses = call.json["statuses"]?.let { it as? JsonArray }?.jsonArray
            ?.mapNotNull { (it as? JsonPrimitive)?.content?.toIntOrNull() }
            ?: call.int("status")?.takeIf { it != 0 }?.let { listOf(it) }
        val pageNum = call.int("pageNum")?.takeIf { it > 0 } ?: 1
        val pageSize = call.int("pageSize")?.takeIf { it > 0 } ?: 10
        val rows = orders
            .filter { it.str("fuxiId") == fuxiId }
            .filter { statuses == null || it.str("status")?.toIntOrNull() in statuses }
            .sortedByDescending { it.str("createTime") ?: "" }
        return ok(JsonArray(rows.drop((pageNum - 1) * pageSize).take(pageSize)))
    }

    private fun detail(call: Call): Reply {
        val order = find(call) ?: return notFound()
        return ok(order)
    }

    private fun changeStatus(call: Call, from: Set<Int>, to: Int, msg: String): Reply {
        val order = find(call) ?: return notFound()
        if (order.str("status")?.toIntOrNull() !in from) return fail(400, "订单状态不允许此操作")
        orders[orders.indexOf(order)] = order.with("status" to JsonPrimitive(to))
        return ok(msg)
    }

    private fun delete(call: Call): Reply {
        val order = find(call) ?: return notFound()
        val status = order.str("status")?.toIntOrNull() ?: 0
        if (status != 40 && status !in 50..54) return fail(400, "订单状态不允许删除")
        orders.remove(order)
        return ok("订单已删除")
    }

    /** 订单号为 ocnum 的订单；请求指明了用户时，须是该用户的订单。 */
    private fun find(call: Call): JsonObject? {
        val fuxiId = accounts.requestFuxiId(call)
        val ocnum = call.str("ocnum") ?: return null
        return orders.firstOrNull { it.str("ocnum") == ocnum && (fuxiId == null || it.str("fuxiId") == fuxiId) }
    }

    private fun notFound(): Reply = fail(404, "订单不存在")
}
