package stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 积分：积分记录、积分码（扫码领取）、积分兑换商品与兑换订单，都在内存里，种子来自 points_codes.json、
 * points_goods.json、points_orders.json。用户的积分余额就是用户记录的 pointsBalance，积分记录是 [AccountApi] 的
 * pointsRecords：余额的每次改动（领积分码、兑换、转让、宝藏机会、伙伴转入）都记一条。
 * 用户由请求里的 fuxiId（或 userId）指明，否则由 Authorization 令牌指明。
 *
 * - POST /api/points/list AmountListRequest {fuxiId, business?, pageNum, pageSize} → List<PointsAmount>（从新到旧；
 *   每条带记账后的余额 balance，首条即当前余额）
 * - POST /api/points/code/detail {pcode}           → Points（积分码）
 * - POST /api/user/points/receive {pcode, fuxiId}  → PointsInfoResponse {fuxiId, balance}；积分码领完 502，
 *   该用户已领过此码 506，该用户今天已领满积分码的 dayUserExcavateCount 个 512
 * - POST /api/points/exchange/goods/list PageRequest {pageNum, pageSize} → 上架（status 2）的 List<PointsExchangeGoods>，按 wt 从大到小
 * - POST /api/points/exchange/goods/detail {id}    → PointsExchangeGoods
 * - POST /api/points/exchange/goods ReceiveExchangeGoodsRequest → PointsExchangeOrder（待发货 20）；收货信息要齐全，
 *   无库存 601，积分不足 602；扣积分、减库存、记一条积分记录
 * - POST /api/points/exchange/order/list OrderListRequest {fuxiId, pageNum, pageSize} → List<PointsExchangeOrder>（从新到旧）
 */
internal class PointsApi(seed: SeedData, private val accounts: AccountApi) {
    private val codes = seed.load("points_codes")
    private val goods = seed.load("points_goods")
    private val orders = seed.load("points_orders")

    /** 领取记录：积分码、用户、日期（yyyy-MM-dd）。 */
    private val claims = ArrayList<Triple<String, String, String>>()

    fun register(server: StubServer) {
        server.route("/api/points/list", "POST") { list(it) }
        server.route("/api/points/code/detail", "POST") { codeDetail(it) }
        server.route("/api/user/points/receive", "POST") { receive(it) }
        server.route("/api/points/exchange/goods/list", "POST") { goodsList(it) }
        server.route("/api/points/exchange/goods/detail", "POST") { goodsDetail(it) }
        server.route("/api/points/exchange/goods", "POST") { exchange(it) }
        server.route("/api/points/exchange/order/list", "POST") { orderList(it) }
    }

    private fun list(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val business = call.str("business")
        val rows = accounts.pointsRecords
            .filter { it.str("fuxiId") == fuxiId && (business == null || it.str("business") == business) }
            .sortedByDescending { it.str("id")!!.toLong() }
        return ok(JsonArray(page(call, rows)))
    }

    private fun codeDetail(call: Call): Reply {
        val code = findCode(call) ?: return fail(404, "积分码不存在")
        return ok(code)
    }

    private fun receive(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val code = findCode(call) ?: return fail(404, "积分码不存在")
        val pcode = code.str("pcode")!!
        val count = code.str("count")?.toIntOrNull() ?: 0
        val excavated = code.str("excavateCount")?.toIntOrNull() ?: 0
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val perDay = code.str("dayUserExcavateCount")?.toIntOrNull()
        when {
            excavated >= count -> return fail(502, "积分已被领完")
            claims.any { it.first == pcode && it.second == fuxiId } -> return fail(506, "你已领取过该积分")
            perDay != null && claims.count { it.second == fuxiId && it.third == today } >= perDay ->
                return fail(512, "今天已经领取了，明天再来吧")
        }
        val amount = code.str("amount")?.toLongOrNull() ?: 0L
        val balance = accounts.addPoints(fuxiId, amount, "reward") ?: return fail(404, "用户不存在")
        claims += Triple(pcode, fuxiId, today)
        codes[codes.indexOf(code)] = code.with("excavateCount" to JsonPrimitive(excavated + 1))
        return ok(buildJsonObject {
            put("fuxiId", fuxiId)
            put("balance", balance)
        })
    }

    private fun goodsList(call: Call): Reply {
        val rows = goods.filter { it.str("status") == "2" }.sortedByDescending { it.str("wt")?.toIntOrNull() ?: 0 }
        return ok(JsonArray(page(call, rows)))
    }

    private fun goodsDetail(call: Call): Reply {
        val item = findGoods(call) ?: return fail(404, "商品不存在")
        return ok(item)
    }

    private fun exchange(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val item = findGoods(call)?.takeIf { it.str("status") == "2" } ?: return fail(404, "商品不存在或已下架")
        for ((field, msg) in listOf("name" to "请填写收货人", "phone" to "请填写手机号", "province" to "请选择所在地区",
            "city" to "请选择所在地区", "district" to "请选择所在地区", "detailAddress" to "请填写详细地址")) {
            if (call.str(field) == null) return fail(400, msg)
        }
        val stock = item.str("stockQuantity")?.toIntOrNull() ?: 0
        if (stock <= 0) return fail(601, "商品已兑完")
        val points = item.str("points")?.toLongOrNull() ?: 0L
        if ((accounts.pointsBalance(fuxiId) ?: 0L) < points) return fail(602, "积分不足")
        accounts.addPoints(fuxiId, -points, "exchange")
        goods[goods.indexOf(item)] = item.with("stockQuantity" to JsonPrimitive(stock - 1))
        val id = (orders.maxOfOrNull { it.str("id")!!.toLong() } ?: 0L) + 1
        val order = buildJsonObject {
            put("id", id)
            put("onum", "PE" + SimpleDateFormat("yyyyMMdd").format(Date()) + "%04d".format(id))
            put("fuxiId", fuxiId)
            put("goodsId", item.str("id")!!.toLong())
            for (field in listOf("name", "phone", "province", "city", "district", "detailAddress")) put(field, call.str(field))
            put("image", item.str("primaryImage") ?: "")
            put("points", points)
            put("status", 20)
            put("createTime", now())
        }
        orders += order
        return ok(order, "兑换成功")
    }

    private fun orderList(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val rows = orders.filter { it.str("fuxiId") == fuxiId }.sortedByDescending { it.str("id")!!.toLong() }
        return ok(JsonArray(page(call, rows)))
    }

    private fun findCode(call: Call): JsonObject? {
        val pcode = call.str("pcode") ?: return null
        return codes.firstOrNull { it.str("pcode") == pcode }
    }

    private fun findGoods(call: Call): JsonObject? {
        val id = call.str("id")?.toLongOrNull() ?: return null
        return goods.firstOrNull { it.str("id")?.toLongOrNull() == id }
    }

    private fun page(call: Call, rows: List<JsonObject>): List<JsonObject> {
        val pageNum = call.int("pageNum")?.takeIf { it > 0 } ?: 1
        val pageSize = call.int("pageSize")?.takeIf { it > 0 } ?: 10
        return rows.drop((pageNum - 1) * pageSize).take(pageSize)
    }

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
}
