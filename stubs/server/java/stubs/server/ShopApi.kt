package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * 首页、分类、商城与“我的”所用的接口，数据来自种子文件。
 *
 * - GET  /api/carousel/list                 → List<Banner>
 * - POST /api/kind/list {level?, status?, pid?} → List<Category>（一级分类带 children）
 * - POST /api/spu/list GoodsSearchRequest   → List<GoodsSpu>（不含 skuList/attrList）
 * - POST /api/spu/detail/list GoodsSearchRequest → List<GoodsSpu>（完整）
 * - POST /api/spu/list/random               → 随机 10 个 GoodsSpu
 * - GET  /api/spu/detail?spuId=             → GoodsSpu（商品种子的 couponIds 换成当前的券 coupon）
 * - POST goods/search/keyword/list          → List<GoodsSearchKeyword>
 * - POST goods/comment/page {goodsId, page, size} → List<Comment>（该商品的评价，新的在前）
 * - POST market/coupon/user/receive {couponId}（令牌用户）→ "领取成功"
 * - POST /api/miniprogram/list              → List<MiniProgram>
 * - POST /api/user/bury/treasure/count {createrId, status, excavateStatus} → {"count": n}
 * - POST /api/order/status/count（令牌用户）→ OrderStatusCount
 * - POST /api/config/value {configKey}      → Config {configKey, configValue}
 *
 * 商品过滤：kindId（该分类或其子分类）、saleWay、minPrice/maxPrice、keyword（标题或分类名）、
 * recommend（推荐）、featured（限时抢购）；排序：order = price | sales，sort = asc | desc，
 * 否则按权重 wt 从高到低；分页：pageNum/pageSize（或 page/size）。
 */
internal class ShopApi(seed: SeedData, private val accounts: AccountApi) {
    private val banners = seed.load("banners")
    private val categories = seed.load("categories")
    internal val goods = seed.load("goods")
    private val keywords = seed.load("search_keywords")
    internal val comments = seed.load("comments")
    internal val coupons = seed.load("coupons")
    private val miniPrograms = seed.load("mini_programs")
    internal val treasures = seed.load("treasures")
    internal val orders = seed.load("orders")
    private val configs = seed.load("configs")
    /** 用户领到的优惠券：(fuxiId, couponId)，种子来自 user_coupons.json。 */
    internal val receivedCoupons = seed.load("user_coupons")
        .map { it.str("fuxiId")!! to it.str("couponId")!!.toLong() }.toHashSet()
    /** 用户用过（下单时选了）的优惠券：(fuxiId, couponId)。 */
    internal val usedCoupons = HashSet<Pair<String, Long>>()

    /** 用户领到的券，按券 id；下单时用过的 useStatus 1，其余 0。 */
    fun userCoupons(fuxiId: String): List<JsonObject> = coupons
        .filter { (fuxiId to couponId(it)) in receivedCoupons }
        .sortedBy { couponId(it) }
        .map { it.with("useStatus" to JsonPrimitive(if ((fuxiId to couponId(it)) in usedCoupons) 1 else 0)) }

    private fun couponId(coupon: JsonObject): Long = coupon.str("id")?.toLongOrNull() ?: 0L

    fun register(server: StubServer) {
        server.route("/api/carousel/list", "GET") { ok(JsonArray(banners)) }
        server.route("/api/kind/list", "POST") { kinds(it) }
        server.route("/api/spu/list", "POST") { call -> ok(JsonArray(search(call).map { listForm(it) })) }
        server.route("/api/spu/detail/list", "POST") { call -> ok(JsonArray(search(call).map { publicForm(it) })) }
        server.route("/api/spu/list/random", "POST") { ok(JsonArray(goods.shuffled().take(10).map { listForm(it) })) }
        server.route("/api/spu/detail", "GET") { detail(it) }
        server.route("/goods/search/keyword/list", "POST") { ok(JsonArray(keywords.sortedBy { it.str("sortNum")?.toIntOrNull() ?: 0 })) }
        server.route("/goods/comment/page", "POST") { call ->
            val goodsId = call.str("goodsId")
            ok(JsonArray(page(call, comments.filter { it.str("goodsId") == goodsId }.sortedByDescending { it.str("createTime") })))
        }
        server.route("/market/coupon/user/receive", "POST") { receiveCoupon(it) }
        server.route("/api/miniprogram/list", "POST") {
            ok(JsonArray(miniPrograms.sortedByDescending { it.str("wt")?.toIntOrNull() ?: 0 }))
        }
        server.route("/api/user/bury/treasure/count", "POST") { buryCount(it) }
        server.route("/api/order/status/count", "POST") { orderCount(it) }
        server.route("/api/config/value", "POST") { config(it) }
    }

    private fun kinds(call: Call): Reply {
        val level = call.int("level")
        val status = call.int("status")
        val pid = call.str("pid")?.toLongOrNull()
        fun keep(c: JsonObject) = (status == null || c.str("status")?.toIntOrNull() == status) &&
            (pid == null || c.str("pid")?.toLongOrNull() == pid)
        // 一级分类带 children；children 也按状态过滤。其他级别的分类平铺返回。
        val all = categories.flatMap { listOf(it) + children(it) }
        val result = all.filter { (level == null || it.str("level")?.toIntOrNull() == level) && keep(it) }.map { c ->
            if (c["children"] == null) c
            else c.with("children" to JsonArray(children(c).filter { status == null || it.str("status")?.toIntOrNull() == status }))
        }
        return ok(JsonArray(result))
    }

    private fun search(call: Call): List<JsonObject> {
        val kindId = call.str("kindId")?.toLongOrNull()?.takeIf { it != 0L }
        val kinds = kindId?.let { id ->
            setOf(id) + categories.flatMap { children(it) }
                .filter { it.str("pid")?.toLongOrNull() == id }.mapNotNull { it.str("id")?.toLongOrNull() }
        }
        val saleWay = call.str("saleWay")
        val minPrice = call.str("minPrice")?.toFloatOrNull()
        val maxPrice = call.str("maxPrice")?.toFloatOrNull()
        val keyword = call.str("keyword")
        val recommend = call.str("recommend") == "true"
        val featured = call.str("featured") == "true"
        val found = goods.filter { g ->
            val price = g.str("price")?.toFloatOrNull() ?: 0f
            (kinds == null || g.str("categoryId")?.toLongOrNull() in kinds) &&
                (saleWay == null || g.str("saleWay") == saleWay) &&
                (minPrice == null || price >= minPrice) &&
                (maxPrice == null || price <= maxPrice) &&
                (keyword == null || g.str("title")!!.contains(keyword, true) || g.str("categoryName")!!.contains(keyword, true)) &&
                (!recommend || g.str("recommend") == "true") &&
                (!featured || g.str("featured") == "true")
        }
        val sortKey: ((JsonObject) -> Float)? = when (call.str("order")) {
            "price" -> { g -> g.str("price")?.toFloatOrNull() ?: 0f }
            "sales" -> { g -> g.str("soldQuantity")?.toFloatOrNull() ?: 0f }
            else -> null
        }
        val sorted = when {
            sortKey == null -> found.sortedByDescending { it.str("wt")?.toIntOrNull() ?: 0 }
            call.str("sort") == "asc" -> found.sortedBy(sortKey)
            else -> found.sortedByDescending(sortKey)
        }
        return page(call, sorted)
    }

    private fun detail(call: Call): Reply {
        val spuId = call.str("spuId") ?: return fail(400, "缺少 spuId")
        val spu = goods.firstOrNull { it.str("id") == spuId } ?: return fail(404, "商品不存在")
        return ok(publicForm(spu))
    }

    private fun receiveCoupon(call: Call): Reply {
        val user = accounts.tokenUser(call) ?: return fail(401, "请先登录")
        val couponId = call.str("couponId")?.toLongOrNull() ?: return fail(400, "缺少 couponId")
        val index = coupons.indexOfFirst { it.str("id")?.toLongOrNull() == couponId }
        if (index < 0) return fail(404, "优惠券不存在")
        val coupon = coupons[index]
        val key = user.str("fuxiId")!! to couponId
        if (key in receivedCoupons) return fail(400, "已领取过该优惠券")
        val received = coupon.str("receivedNum")?.toIntOrNull() ?: 0
        if (received >= (coupon.str("num")?.toIntOrNull() ?: 0)) return fail(400, "优惠券已领完")
        coupons[index] = coupon.with("receivedNum" to JsonPrimitive(received + 1))
        receivedCoupons += key
        return ok("领取成功")
    }

    /** 请求里给出的每个字段都要与宝藏的同名字段相等。 */
    private fun buryCount(call: Call): Reply {
        val filters = call.json.keys.associateWith { call.str(it) }
        val count = treasures.count { t -> filters.all { (name, value) -> value == null || t.str(name) == value } }
        return ok(buildJsonObject { put("count", count) })
    }

    private fun orderCount(call: Call): Reply {
        val user = accounts.tokenUser(call) ?: return fail(401, "请先登录")
        val statuses = orders.filter { it.str("fuxiId") == user.str("fuxiId") }.mapNotNull { it.str("status")?.toIntOrNull() }
        fun count(stage: Int) = statuses.count { it / 10 == stage }
        return ok(buildJsonObject {
            put("待付款", count(1))
            put("待发货", count(2))
            put("待收货", count(3))
            put("待评价", count(4))
            put("退款中", 0)
            put("已退款", 0)
        })
    }

    private fun config(call: Call): Reply {
        val key = call.str("configKey") ?: return fail(400, "缺少 configKey")
        return configs.firstOrNull { it.str("configKey") == key }?.let { ok(it) } ?: fail(404, "配置不存在：$key")
    }

    private fun children(category: JsonObject) = category["children"]?.jsonArray?.map { it.jsonObject } ?: emptyList()

    /** 种子里的推荐/抢购标记只用于过滤，不是 GoodsSpu 的字段。 */
    internal fun publicForm(spu: JsonObject): JsonObject {
        val form = JsonObject(spu - "recommend" - "featured" - "couponIds")
        // 商品可领的券（couponIds）随答复给出当前的券
        val couponIds = (spu["couponIds"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content }.orEmpty()
        return if (couponIds.isEmpty()) form else form.with("coupon" to JsonArray(coupons.filter { it.str("id") in couponIds }))
    }

    /** 列表里的商品不带规格与属性。 */
    private fun listForm(spu: JsonObject) = JsonObject(publicForm(spu) - "skuList" - "attrList")
}

/** 按请求的 pageNum/pageSize（或 page/size）分页，页码从 1 开始。 */
internal fun <T> page(call: Call, items: List<T>, defaultSize: Int = 20): List<T> {
    val pageNum = (call.int("pageNum") ?: call.int("page") ?: 1).coerceAtLeast(1)
    val pageSize = (call.int("pageSize") ?: call.int("size") ?: defaultSize).coerceAtLeast(1)
    return items.drop((pageNum - 1) * pageSize).take(pageSize)
}
