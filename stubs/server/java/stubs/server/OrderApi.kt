package stubs.server

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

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
 * - POST /api/order/confirm/supplyInfo {userId}  → OrderSupplyInfo {fuxiId, defaultAddress, userCoupon（领到的优惠券，
 *                                                  用过的 useStatus 1，其余 0）}
 * - POST /api/order/add OrderCombine             → CreateOrderResponse {ocnum, amount}：新的待付款（10）订单；订单商品的
 *                                                  cartId 所指的行从购物车删去，选的优惠券 couponId 记为用过
 * - POST /api/pay/aliPrepay PrepayInfo {orderNo} → PrepayResult：待付款订单的支付宝 App 支付串（金额取订单自己的）
 * - POST /api/pay/alipay/notify {out_trade_no, trade_status} → 支付宝的异步通知：TRADE_SUCCESS 时订单改为待发货（20）
 * - POST /api/order/refund {userId?, ocnum, reason} → true：待发货（20）或待收货（30）的订单记下退款申请与原因（每单一次）
 * - POST dict/info/data {types}                 → {type: List<DictItem>}：取消、退款原因，来自 dicts.json
 * - GET  /kdi?no=&type=                          → 物流查询（阿里云物流接口的替代）：{status: "0", msg, result {number, type, list}}，
 *                                                  轨迹来自 logistics_traces.json；查不到时 status "205"
 * - POST goods/comment/submit {orderId, data: Comment} → true：已完成（40）订单里的商品，每单每件商品评价一次
 */
internal class OrderApi(
    private val shop: ShopApi,
    seed: SeedData,
    private val addresses: AddressApi,
    private val accounts: AccountApi,
    private val carts: CartApi,
) {
    private val orders = shop.orders
    private val comments = shop.comments
    private val dicts = seed.load("dicts")
    private val traces = seed.load("logistics_traces")
    private val usedCoupons = shop.usedCoupons
    private var nextId = (orders.maxOfOrNull { it.str("id")?.toLongOrNull() ?: 0L } ?: 0L) + 1

    fun register(server: StubServer) {
        server.route("/api/order/confirm/supplyInfo", "POST") { supplyInfo(it) }
        server.route("/api/order/add", "POST") { add(it) }
        server.route("/api/pay/aliPrepay", "POST") { aliPrepay(it) }
        server.route("/api/pay/alipay/notify", "POST") { alipayNotify(it) }
        server.route("/api/order/refund", "POST") { refund(it) }
        server.route("/dict/info/data", "POST") { dictData(it) }
        server.route("/kdi", "GET") { logisticsTrace(it) }
        server.route("/goods/comment/submit", "POST") { submitComment(it) }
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

    private fun supplyInfo(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        return ok(buildJsonObject {
            put("fuxiId", fuxiId)
            put("defaultAddress", addresses.defaultOf(fuxiId) ?: JsonNull)
            put("userCoupon", JsonArray(shop.userCoupons(fuxiId)))
        })
    }

    /** 下单：至少一件商品，收货人要有；标题、主图取第一件商品。下单后删去购物车里已下单的行，记下用过的优惠券。 */
    private fun add(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val children = (call.json["children"] as? JsonArray)?.map { it.jsonObject }.orEmpty()
        if (children.isEmpty()) return fail(400, "请选择商品")
        val logistics = call.json["logistics"] as? JsonObject
        if (logistics?.str("name").isNullOrEmpty()) return fail(400, "请选择收货地址")
        val amount = call.str("amount")?.toFloatOrNull()?.takeIf { it >= 0f } ?: return fail(400, "金额有误")
        val now = Date()
        val id = nextId++
        val ocnum = "OC" + SimpleDateFormat("yyyyMMdd").format(now) + "%04d".format(id)
        orders += call.json.with(
            "id" to JsonPrimitive(id),
            "ocnum" to JsonPrimitive(ocnum),
            "fuxiId" to JsonPrimitive(fuxiId),
            "status" to JsonPrimitive(10),
            "title" to JsonPrimitive(children.first().str("title") ?: ""),
            "primaryImage" to JsonPrimitive(children.first().str("image") ?: ""),
            "logistics" to logistics!!.with("onum" to JsonPrimitive(ocnum)),
            "createTime" to JsonPrimitive(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)),
        )
        carts.remove(fuxiId, children.mapNotNull { it.str("cartId")?.toLongOrNull() }.toSet())
        call.str("couponId")?.toLongOrNull()?.let { usedCoupons += fuxiId to it }
        return ok(buildJsonObject {
            put("ocnum", ocnum)
            put("amount", amount)
        })
    }

    /** 预支付：只给待付款的订单；金额取订单的应付金额（没有时取订单金额）。 */
    private fun aliPrepay(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call)
        val ocnum = call.str("orderNo") ?: return fail(400, "缺少订单号")
        val order = orders.firstOrNull { it.str("ocnum") == ocnum && (fuxiId == null || it.str("fuxiId") == fuxiId) }
            ?: return notFound()
        if (order.str("status") != "10") return fail(400, "订单不是待付款状态")
        val amount = (order.str("payAmount")?.toFloatOrNull()?.takeIf { it > 0f } ?: order.str("amount")?.toFloatOrNull() ?: 0f)
        val total = "%.2f".format(amount)
        val subject = call.str("subject") ?: order.str("title") ?: ""
        // Alipay's real App-pay order string also carries sign_type, timestamp, version and a sign
        // over the sorted parameters, and its biz_content carries product_code. These parameters
        // leave all of that out, so the string only has the shape of one and holds no signature.
        val params = linkedMapOf(
            "app_id" to ALIPAY_APP_ID,
            "method" to "alipay.trade.app.pay",
            "charset" to "utf-8",
            "biz_content" to buildJsonObject {
                put("out_trade_no", ocnum)
                put("total_amount", total)
                put("subject", subject)
            }.toString(),
        )
        return ok(buildJsonObject {
            put("orderString", params.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") })
            put("appId", ALIPAY_APP_ID)
            put("outTradeNo", ocnum)
            put("totalAmount", total)
        })
    }

    /** 支付宝支付完成后通知后端（由支付宝服务器发出，不经过 App）。 */
    private fun alipayNotify(call: Call): Reply {
        // Real Alipay asynchronous notifications come with a sign and sign_type that the receiver
        // has to verify. This stub reads only out_trade_no and trade_status and checks no
        // signature or amount. It also treats only TRADE_SUCCESS as paid, while Alipay can also
        // report a finished trade as TRADE_FINISHED.
        val ocnum = call.str("out_trade_no") ?: return fail(400, "缺少 out_trade_no")
        val index = orders.indexOfFirst { it.str("ocnum") == ocnum }.takeIf { it >= 0 } ?: return notFound()
        val order = orders[index]
        if (call.str("trade_status") != "TRADE_SUCCESS") return ok("ignored")
        if (order.str("status") != "10") return ok("success")
        orders[index] = order.with(
            "status" to JsonPrimitive(20),
            "payMode" to JsonPrimitive("alipay"),
            "payAmount" to JsonPrimitive(order.str("payAmount")?.toFloatOrNull()?.takeIf { it > 0f } ?: order.str("amount")?.toFloatOrNull() ?: 0f),
            "payTime" to JsonPrimitive(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())),
        )
        return ok("success")
    }

    private fun refund(call: Call): Reply {
        val order = find(call) ?: return notFound()
        if (order.str("status")?.toIntOrNull() !in setOf(20, 30)) return fail(400, "订单状态不允许退款")
        if (order["refund"] != null) return fail(400, "已申请退款")
        orders[orders.indexOf(order)] = order.with("refund" to buildJsonObject {
            put("orderNum", order.str("ocnum"))
            put("amount", order.str("payAmount")?.toFloatOrNull() ?: 0f)
            put("status", 0)
            put("reason", call.str("reason"))
            put("applyTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        })
        return ok(JsonPrimitive(true))
    }

    private fun dictData(call: Call): Reply {
        val types = (call.json["types"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
        return ok(JsonObject(types.associateWith { type ->
            JsonArray(dicts.filter { it.str("type") == type }.map { JsonObject(it - "type") })
        }))
    }

    /** 阿里云物流接口的答复不套 NetworkResponse。 */
    private fun logisticsTrace(call: Call): Reply {
        val number = call.str("no")
        val trace = traces.firstOrNull { it.str("number") == number && (call.str("type") == null || it.str("type") == call.str("type")) }
        val body = if (trace == null) {
            buildJsonObject {
                put("status", "205")
                put("msg", "没有信息")
            }
        } else {
            buildJsonObject {
                put("status", "0")
                put("msg", "ok")
                put("result", trace)
            }
        }
        return Reply.File("application/json; charset=utf-8", body.toString().toByteArray(Charsets.UTF_8))
    }

    private fun submitComment(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val user = accounts.user(fuxiId) ?: return fail(404, "用户不存在")
        val comment = call.json["data"] as? JsonObject ?: return fail(400, "缺少评价")
        val ocnum = call.str("orderId") ?: return fail(400, "缺少订单号")
        val order = orders.firstOrNull { it.str("ocnum") == ocnum && it.str("fuxiId") == fuxiId } ?: return notFound()
        if (order.str("status") != "40") return fail(400, "订单完成后才能评价")
        val goodsId = comment.str("goodsId")
        if ((order["children"] as? JsonArray).orEmpty().none { it.jsonObject.str("spuId") == goodsId }) return fail(400, "订单里没有该商品")
        if (comments.any { it.str("orderId") == ocnum && it.str("goodsId") == goodsId }) return fail(400, "已评价过该商品")
        if (comment.str("content").isNullOrBlank()) return fail(400, "请填写评价内容")
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        comments += comment.with(
            "id" to JsonPrimitive((comments.maxOfOrNull { it.str("id")?.toLongOrNull() ?: 0L } ?: 0L) + 1),
            "userId" to JsonPrimitive(user.str("id")?.toLongOrNull() ?: 0L),
            "orderId" to JsonPrimitive(ocnum),
            // App 不发送等于默认值的字段：没有星级即 5 星（Comment.starCount 的默认值）
            "starCount" to (comment["starCount"] ?: JsonPrimitive(5)),
            "nickName" to JsonPrimitive(user.str("openName") ?: user.str("name") ?: ""),
            "avatarUrl" to (user["openAvatar"] ?: user["avatar"] ?: JsonNull),
            "createTime" to JsonPrimitive(now),
            "updateTime" to JsonPrimitive(now),
        )
        return ok(JsonPrimitive(true))
    }

    /** 订单号为 ocnum 的订单；请求指明了用户时，须是该用户的订单。 */
    private fun find(call: Call): JsonObject? {
        val fuxiId = accounts.requestFuxiId(call)
        val ocnum = call.str("ocnum") ?: return null
        return orders.firstOrNull { it.str("ocnum") == ocnum && (fuxiId == null || it.str("fuxiId") == fuxiId) }
    }

    private fun notFound(): Reply = fail(404, "订单不存在")

    private companion object {
        const val ALIPAY_APP_ID = "2021000000000000"
    }
}
