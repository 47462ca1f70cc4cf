package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * 购物车：每个用户一份，放在内存里。用户由请求里的 fuxiId（或 userId）指明，否则由 Authorization 令牌指明。
 *
 * - POST /api/cart/list {fuxiId, isOrder}          → List<CartGoods>（按加入顺序）
 * - POST /api/cart/add CartGoods                    → "加入购物车成功"；同一 SKU 再次加入时累加数量
 * - POST /api/cart/update [{id, quantity}, …]       → 改了数量的条数
 * - POST /api/cart/delete/sku [skuId, …]（令牌用户）→ 删除的条数
 *
 * 每条记录的 cartId 在全服唯一，所以改数量时按 id 就能找到记录；指明了用户时只在其购物车里找。
 * 下单（OrderApi）后，订单商品的 cartId 所指的行从购物车里删去（[remove]）。
 */
internal class CartApi(private val accounts: AccountApi) {
    private val carts = HashMap<String, MutableList<JsonObject>>()
    private var nextCartId = 1L

    fun register(server: StubServer) {
        server.route("/api/cart/list", "POST") { list(it) }
        server.route("/api/cart/add", "POST") { add(it) }
        server.route("/api/cart/update", "POST") { update(it) }
        server.route("/api/cart/delete/sku", "POST") { deleteBySku(it) }
    }

    private fun list(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        return ok(JsonArray(carts[fuxiId].orEmpty()))
    }

    private fun add(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val skuId = call.str("skuId")?.toLongOrNull()?.takeIf { it != 0L } ?: return fail(400, "缺少 skuId")
        val quantity = call.int("quantity")?.takeIf { it > 0 } ?: return fail(400, "数量必须大于 0")
        val cart = carts.getOrPut(fuxiId) { ArrayList() }
        val index = cart.indexOfFirst { it.str("skuId")?.toLongOrNull() == skuId }
        if (index >= 0) {
            val old = cart[index]
            cart[index] = old.with("quantity" to JsonPrimitive((old.str("quantity")?.toIntOrNull() ?: 0) + quantity))
        } else {
            cart += call.json.with(
                "cartId" to JsonPrimitive(nextCartId++),
                "fuxiId" to JsonPrimitive(fuxiId),
                "quantity" to JsonPrimitive(quantity),
            )
        }
        return ok("加入购物车成功")
    }

    private fun update(call: Call): Reply {
        val rows = accounts.requestFuxiId(call)?.let { carts[it].orEmpty() } ?: carts.values.flatten()
        var count = 0
        for (item in bodyArray(call)) {
            val change = item.jsonObject
            val id = change.str("id")?.toLongOrNull() ?: continue
            val quantity = change.str("quantity")?.toIntOrNull()?.takeIf { it > 0 } ?: return fail(400, "数量必须大于 0")
            val row = rows.firstOrNull { it.str("cartId")?.toLongOrNull() == id } ?: continue
            val cart = carts.getValue(row.str("fuxiId")!!)
            cart[cart.indexOf(row)] = row.with("quantity" to JsonPrimitive(quantity))
            count++
        }
        return ok(JsonPrimitive(count))
    }

    private fun deleteBySku(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val skuIds = bodyArray(call).mapNotNull { (it as? JsonPrimitive)?.content?.toLongOrNull() }.toSet()
        val cart = carts[fuxiId] ?: return ok(JsonPrimitive(0))
        val before = cart.size
        cart.removeAll { it.str("skuId")?.toLongOrNull() in skuIds }
        return ok(JsonPrimitive(before - cart.size))
    }

    /** 从用户的购物车删去 cartId 在 cartIds 里的行。 */
    fun remove(fuxiId: String, cartIds: Set<Long>) {
        carts[fuxiId]?.removeAll { it.str("cartId")?.toLongOrNull() in cartIds }
    }

    /** 请求体是 JSON 数组（更新、删除）；空体时为空数组。 */
    private fun bodyArray(call: Call): JsonArray {
        val text = call.body.toString(Charsets.UTF_8).trim()
        return if (text.startsWith("[")) Json.parseToJsonElement(text).jsonArray else JsonArray(emptyList())
    }
}
