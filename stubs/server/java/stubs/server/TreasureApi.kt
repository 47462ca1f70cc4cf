package stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put

/**
 * 寻宝：宝藏（treasures.json，与首页的随机宝藏同一份）、挖宝记录（treasure_excavators.json）、
 * 挖中后的宝藏订单（treasure_orders.json）。宝藏 status 2 = 埋藏中，1 = 已挖完；
 * excavateStatus 2 = 还没人挖中，1 = 已有人挖中。挖中的概率是 (chance + extraChance) / 1000000。
 *
 * - POST /api/treasure/code/list TreasureListRequest {tags?, tcode?, ownerId?, createrId?, pageNum, pageSize}
 *        → 埋藏中的 List<Treasure>（带 spu/sku）；tags 给出时宝藏的 tags 须含其一（没有 tags 的宝藏算 common）
 * - POST /api/treasure/code/detail {tcode}       → Treasure（带 spu/sku）
 * - POST /api/treasure/code/rand                → 一个随机的埋藏中的 Treasure（带 spu/sku）
 * - POST /api/treasure/code/userBury/list {createrId, pageNum, pageSize} → 该用户埋的全部宝藏，新的在前
 * - POST /api/treasure/code/explore {lat, lng}   → 5 km 内埋藏中的宝藏；没给位置时为空表
 * - POST /api/treasure/code/create Treasure      → tcode；要 createrId（已有用户）、spuId/skuId（有该规格）、
 *        非 0 的经纬度；新宝藏埋藏中，数量 skuQuantity（默认 1），概率 chance（默认 100000）
 * - POST /api/treasure/code/update {tcode, fuxiId, extraChance, points} → 从用户的 pointsBalance 扣 points
 *        （不足时 400；记一条 chance 积分记录），宝藏的 extraChance 加上 extraChance
 * - POST /api/treasure/winner {tcode}            → 挖中的人 List<TreasureWinner>
 * - POST /api/treasure/excavator {tcode, pageNum, pageSize} → 挖过的人 List<TreasureExcavator>，新的在前
 * - POST /api/treasure/excavate {fuxiId, tcode}  → 记一次挖宝；挖中时 200 {tcode, win: true}，宝藏数量减一
 *        （减到 0 时已挖完），并给该用户生成待提交收货（11）的宝藏订单；没挖中时 300 {tcode, win: false}
 * - POST /api/treasure/order/list {fuxiId, statuses?, pageNum, pageSize} → 该用户的 List<TreasureOrder>
 * - POST /api/treasure/order/detail {onum}       → TreasureOrder
 * - POST /api/treasure/order/confirm {fuxiId, onum, status, name, phone, province, city, district,
 *        detailAddress, receiveMode} → status 30：待提交收货（11）的订单填上收货地址并发货（给出运单号）；
 *        status 40：待收货（30）的订单确认收货
 */
internal class TreasureApi(seed: SeedData, private val shop: ShopApi, private val accounts: AccountApi) {
    val treasures = shop.treasures
    private val excavators = seed.load("treasure_excavators")
    private val orders = seed.load("treasure_orders")

    fun register(server: StubServer) {
        server.route("/api/treasure/code/list", "POST") { list(it) }
        server.route("/api/treasure/code/detail", "POST") { detail(it) }
        server.route("/api/treasure/code/rand", "POST") { random() }
        server.route("/api/treasure/code/userBury/list", "POST") { userBury(it) }
        server.route("/api/treasure/code/explore", "POST") { explore(it) }
        server.route("/api/treasure/code/create", "POST") { create(it) }
        server.route("/api/treasure/code/update", "POST") { update(it) }
        server.route("/api/treasure/winner", "POST") { winners(it) }
        server.route("/api/treasure/excavator", "POST") { excavatorList(it) }
        server.route("/api/treasure/excavate", "POST") { excavate(it) }
        server.route("/api/treasure/order/list", "POST") { orderList(it) }
        server.route("/api/treasure/order/detail", "POST") { orderDetail(it) }
        server.route("/api/treasure/order/confirm", "POST") { orderConfirm(it) }
    }

    private fun list(call: Call): Reply {
        val tags = (call.json["tags"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }
        val found = treasures.filter { t ->
            t.str("status") == "2" &&
                listOf("tcode", "ownerId", "createrId").all { call.str(it) == null || t.str(it) == call.str(it) } &&
                (tags.isNullOrEmpty() || treasureTags(t).any { it in tags })
        }.sortedByDescending { it.str("createTime") }
        return ok(JsonArray(page(call, found).map { full(it) }))
    }

    private fun detail(call: Call): Reply {
        val treasure = find(call.str("tcode")) ?: return fail(404, "宝藏不存在")
        return ok(full(treasure))
    }

    private fun random(): Reply {
        val published = treasures.filter { it.str("status") == "2" }
        if (published.isEmpty()) return fail(404, "暂无宝藏")
        return ok(full(published.random()))
    }

    private fun userBury(call: Call): Reply {
        val createrId = call.str("createrId") ?: return fail(400, "缺少 createrId")
        val found = treasures.filter { it.str("createrId") == createrId }.sortedByDescending { it.str("createTime") }
        return ok(JsonArray(page(call, found).map { full(it) }))
    }

    private fun explore(call: Call): Reply {
        val lat = call.str("lat")?.toDoubleOrNull()
        val lng = call.str("lng")?.toDoubleOrNull()
        if (lat == null || lng == null) return ok(JsonArray(emptyList()))
        val found = treasures.filter { t ->
            val tLat = t.str("latitude")?.toDoubleOrNull() ?: return@filter false
            val tLng = t.str("longitude")?.toDoubleOrNull() ?: return@filter false
            t.str("status") == "2" && distance(lat, lng, tLat, tLng) <= EXPLORE_RADIUS
        }
        return ok(JsonArray(found.map { full(it) }))
    }

    private fun create(call: Call): Reply {
        val createrId = call.str("createrId") ?: return fail(401, "未登录或登录已过期")
        if (accounts.user(createrId) == null) return fail(404, "用户不存在")
        val spuId = call.str("spuId") ?: return fail(400, "请选择商品")
        val skuId = call.str("skuId") ?: return fail(400, "请选择商品")
        if (sku(spuId, skuId) == null) return fail(404, "商品不存在")
        val lat = call.str("latitude")?.toDoubleOrNull()?.takeIf { it != 0.0 } ?: return fail(400, "请选择埋藏位置")
        val lng = call.str("longitude")?.toDoubleOrNull()?.takeIf { it != 0.0 } ?: return fail(400, "请选择埋藏位置")
        val id = (treasures.maxOfOrNull { it.str("id")?.toLongOrNull() ?: 0L } ?: 0L) + 1
        val tcode = "T%08d".format(20240000L + id)
        treasures += buildJsonObject {
            put("id", id)
            put("tcode", tcode)
            put("name", call.str("name") ?: "未命名宝藏")
            call.str("icon")?.let { put("icon", it) }
            put("style", "box")
            put("type", call.str("type") ?: "goods")
            put("status", 2)
            put("excavateStatus", 2)
            put("count", call.int("skuQuantity") ?: 1)
            put("chance", call.int("chance") ?: DEFAULT_CHANCE)
            put("createrId", createrId)
            put("ownerId", createrId)
            put("spuId", spuId.toLong())
            put("skuId", skuId.toLong())
            put("skuQuantity", call.int("skuQuantity") ?: 1)
            put("publishMode", "now")
            for (field in listOf("place", "province", "city", "district", "detailAddress")) {
                call.str(field)?.let { put(field, it) }
            }
            put("latitude", lat)
            put("longitude", lng)
            put("createTime", now())
        }
        return ok(tcode, "创建成功")
    }

    private fun update(call: Call): Reply {
        val index = treasures.indexOfFirst { it.str("tcode") == call.str("tcode") }
        if (index < 0) return fail(404, "宝藏不存在")
        val fuxiId = call.str("fuxiId") ?: return fail(401, "未登录或登录已过期")
        val points = call.str("points")?.toLongOrNull()?.takeIf { it > 0 } ?: return fail(400, "请输入宝藏积分")
        val extra = call.str("extraChance")?.toIntOrNull() ?: 0
        if (accounts.user(fuxiId) == null) return fail(404, "用户不存在")
        if (!accounts.spendPoints(fuxiId, points, "chance")) return fail(400, "宝藏积分不足")
        val treasure = treasures[index]
        val extraChance = (treasure.str("extraChance")?.toIntOrNull() ?: 0) + extra
        treasures[index] = treasure.with("extraChance" to JsonPrimitive(extraChance))
        return ok("提交成功")
    }

    private fun winners(call: Call): Reply {
        val tcode = call.str("tcode") ?: return fail(400, "缺少 tcode")
        val found = excavators.filter { it.str("tcode") == tcode && it.str("win") == "true" }
            .sortedByDescending { it.str("createTime") }
        return ok(JsonArray(found.map { person(it) }))
    }

    private fun excavatorList(call: Call): Reply {
        val tcode = call.str("tcode") ?: return fail(400, "缺少 tcode")
        val found = excavators.filter { it.str("tcode") == tcode }.sortedByDescending { it.str("createTime") }
        return ok(JsonArray(page(call, found).map { person(it) }))
    }

    private fun excavate(call: Call): Reply {
        val fuxiId = call.str("fuxiId") ?: return fail(401, "未登录或登录已过期")
        val user = accounts.user(fuxiId) ?: return fail(404, "用户不存在")
        val index = treasures.indexOfFirst { it.str("tcode") == call.str("tcode") }
        if (index < 0) return fail(404, "宝藏不存在")
        var treasure = treasures[index]
        val tcode = treasure.str("tcode")!!
        val count = treasure.str("count")?.toIntOrNull() ?: 0
        if (treasure.str("status") != "2" || count <= 0) return fail(400, "宝藏已被挖完")
        val chance = (treasure.str("chance")?.toIntOrNull() ?: 0) + (treasure.str("extraChance")?.toIntOrNull() ?: 0)
        val win = Random.nextInt(CHANCE_SCALE) < chance
        excavators += buildJsonObject {
            put("tcode", tcode)
            put("fuxiId", fuxiId)
            put("win", win)
            put("createTime", now())
        }
        val result = buildJsonObject {
            put("tcode", tcode)
            put("win", win)
        }
        if (!win) return Reply.Body(300, "没有挖到宝藏", result)
        treasure = treasure.with(
            "count" to JsonPrimitive(count - 1),
            "excavateStatus" to JsonPrimitive(1),
            "status" to JsonPrimitive(if (count - 1 == 0) 1 else 2),
        )
        treasures[index] = treasure
        val spuId = treasure.str("spuId")
        val skuId = treasure.str("skuId")
        val spu = shop.goods.firstOrNull { it.str("id") == spuId }
        val sku = sku(spuId, skuId)
        val id = (orders.maxOfOrNull { it.str("id")?.toLongOrNull() ?: 0L } ?: 0L) + 1
        orders += buildJsonObject {
            put("id", id)
            put("onum", "TO%010d".format(2024000000L + id))
            put("tcode", tcode)
            put("spuId", spuId?.toLongOrNull() ?: 0L)
            put("skuId", skuId?.toLongOrNull() ?: 0L)
            sku?.get("attrValue")?.let { put("attrs", it) }
            spu?.str("title")?.let { put("title", it) }
            spu?.str("primaryImage")?.let { put("primaryImage", it) }
            sku?.str("image")?.let { put("image", it) }
            put("salePrice", sku?.str("salePrice")?.toFloatOrNull() ?: 0f)
            put("quantity", 1)
            put("status", 11)
            put("receiveMode", "post")
            put("fuxiId", user.str("fuxiId"))
            treasure.str("ownerId")?.let { put("ownerId", it) }
            put("createTime", now())
        }
        return ok(result, "恭喜你，挖到了宝藏")
    }

    private fun orderList(call: Call): Reply {
        val fuxiId = call.str("fuxiId") ?: accounts.tokenUser(call)?.str("fuxiId") ?: return fail(401, "未登录或登录已过期")
        val statuses = (call.json["statuses"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }
            ?: call.str("status")?.let { listOf(it) }
        val found = orders.filter { it.str("fuxiId") == fuxiId && (statuses.isNullOrEmpty() || it.str("status") in statuses) }
            .sortedByDescending { it.str("createTime") }
        return ok(JsonArray(page(call, found, 10)))
    }

    private fun orderDetail(call: Call): Reply {
        val order = orders.firstOrNull { it.str("onum") == call.str("onum") } ?: return fail(404, "订单不存在")
        return ok(order)
    }

    private fun orderConfirm(call: Call): Reply {
        val index = orders.indexOfFirst { it.str("onum") == call.str("onum") }
        if (index < 0) return fail(404, "订单不存在")
        val order = orders[index]
        if (call.str("fuxiId") != order.str("fuxiId")) return fail(403, "不是你的订单")
        orders[index] = when (call.int("status")) {
            30 -> {
                if (order.str("status") != "11") return fail(400, "订单已提交收货")
                val fields = listOf("name", "phone", "province", "city", "district", "detailAddress")
                if (fields.any { call.str(it) == null }) return fail(400, "请选择收货地址")
                order.with(
                    *fields.map { it to JsonPrimitive(call.str(it)) }.toTypedArray(),
                    "receiveMode" to JsonPrimitive(call.str("receiveMode") ?: "post"),
                    "status" to JsonPrimitive(30),
                    "waybillId" to JsonPrimitive("SF%010d".format(order.str("id")!!.toLong() + 1000000000L)),
                    "deliveryTime" to JsonPrimitive(now()),
                )
            }
            40 -> {
                if (order.str("status") != "30") return fail(400, "订单不是待收货状态")
                order.with("status" to JsonPrimitive(40))
            }
            else -> return fail(400, "不支持的状态")
        }
        return ok("提交成功")
    }

    private fun find(tcode: String?) = treasures.firstOrNull { it.str("tcode") == tcode }

    private fun sku(spuId: String?, skuId: String?): JsonObject? =
        shop.goods.firstOrNull { it.str("id") == spuId }
            ?.get("skuList")?.jsonArray?.map { it as JsonObject }?.firstOrNull { it.str("id") == skuId }

    /** 宝藏带上商品与规格；没有对应规格时留下宝藏自己的 sku（伙伴宝藏的主图、名称与价格）。 */
    fun full(treasure: JsonObject): JsonObject {
        val spu = shop.goods.firstOrNull { it.str("id") == treasure.str("spuId") }
        val sku = sku(treasure.str("spuId"), treasure.str("skuId"))
        return JsonObject(
            treasure.with(
                "spu" to (spu?.let { JsonObject(shop.publicForm(it) - "skuList" - "attrList") } ?: JsonNull),
                "sku" to (sku ?: treasure["sku"] ?: JsonNull),
            ) - "tags"
        )
    }

    private fun treasureTags(treasure: JsonObject): List<String> =
        (treasure["tags"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content } ?: listOf("common")

    /** 挖宝记录带上用户的昵称与头像。 */
    private fun person(record: JsonObject): JsonElement {
        val user = accounts.user(record.str("fuxiId"))
        return buildJsonObject {
            put("fuxiId", record.str("fuxiId"))
            put("name", user?.str("name"))
            put("avatar", user?.str("avatar"))
            put("createTime", record.str("createTime"))
        }
    }

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /** 两点间的球面距离（米）。 */
    private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * EARTH_RADIUS * atan2(sqrt(a), sqrt(1 - a))
    }

    private companion object {
        const val EXPLORE_RADIUS = 5000.0
        const val EARTH_RADIUS = 6371000.0
        const val CHANCE_SCALE = 1000000
        const val DEFAULT_CHANCE = 100000
    }
}
