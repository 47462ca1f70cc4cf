package stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * 伙伴（合伙人）：登录、资料、权益与余额、明细、提现、银行卡、积分、任期、自提点、伙伴宝藏码与宝藏订单。
 * 伙伴来自 huobans.json（带登录密码、权益 equity、任期）；没有伙伴记录的用户用自己的手机号与密码登录时，
 * 成为一个没有开通任何业务的新伙伴。宝藏码与 ShopApi 共用同一份内存数据（treasures.json）。
 * 伙伴由请求里的 fuxiId（查权益、任期时是 fatherId）指明。
 *
 * - POST /api/huoban/login {account, password}          → Huoban（手机号或密码不对：401）
 * - POST /api/huoban/update Huoban                      → 改请求里给出的简称、全称、头像、手机号、邮箱、密码
 * - POST /api/huoban/equity {fatherId}                  → Equity
 * - POST /api/huoban/pointsBalance {fuxiId}             → 积分余额
 * - POST /api/huoban/supply/tenure {fatherId}           → SupplyTenure
 * - POST /api/huoban/distribution/tenure {fatherId}     → DistributionTenure
 * - POST /api/huoban/equity/amount {fuxiId, business, pageNum, pageSize} → List<Amount>（从新到旧）
 * - POST /api/huoban/points/amount {fuxiId, pageNum, pageSize}           → List<PointsAmount>（从新到旧）
 * - POST /api/huoban/cashout/apply CashoutApply         → 从该业务余额扣除并记一笔提现（须 0 < 金额 ≤ 余额、已绑卡）
 * - POST /api/huoban/bank/update BankCard               → 绑定（替换）银行卡
 * - POST /api/huoban/bank/delete {fuxiId}               → 解绑银行卡
 * - POST /api/huoban/transfer/points {fuxiId, amount, toPhone, toRole: user | huoban} → {fuxiId, balance}；
 *   手机号不存在：701；积分不足：702；转给用户时用户那边记一条 transfer 积分记录
 * - POST /api/huoban/pickup/list {fuxiId}               → List<PickupPoint>
 * - POST /api/huoban/treasure/code/list {createrId | ownerId, pageNum, pageSize} → List<Treasure>（从新到旧，
 *   与寻宝的宝藏列表一样带 spu/sku）
 * - POST /api/huoban/treasure/code/create {title, primaryImage, quantity, chance, publishMode, deliverMode, pickup…}
 *   → 新宝藏码的 tcode（待审核，status 1，主图、attrValue、price 存为 sku 的 image、attrValue、salePrice）；缺标题或主图：400
 * - POST /api/huoban/treasure/order/list {ownerId, statuses, pageNum, pageSize} → List<TreasureOrder>
 * - POST /api/huoban/treasure/order/detail {onum}       → TreasureOrder
 */
internal class HuobanApi(
    seed: SeedData,
    private val accounts: AccountApi,
    private val treasureApi: TreasureApi,
) {
    private val treasures = treasureApi.treasures
    private val huobans = seed.load("huobans")
    private val amounts = seed.load("huoban_amounts")
    private val points = seed.load("huoban_points")
    private val pickups = seed.load("huoban_pickups")
    private val treasureOrders = seed.load("huoban_treasure_orders")

    fun register(server: StubServer) {
        server.route("/api/huoban/login", "POST") { login(it) }
        server.route("/api/huoban/update", "POST") { update(it) }
        server.route("/api/huoban/equity", "POST") { equity(it) }
        server.route("/api/huoban/pointsBalance", "POST") { pointsBalance(it) }
        server.route("/api/huoban/supply/tenure", "POST") { tenure(it, "supplyTenure") }
        server.route("/api/huoban/distribution/tenure", "POST") { tenure(it, "distributionTenure") }
        server.route("/api/huoban/equity/amount", "POST") { amountList(it) }
        server.route("/api/huoban/points/amount", "POST") { pointsList(it) }
        server.route("/api/huoban/cashout/apply", "POST") { cashout(it) }
        server.route("/api/huoban/bank/update", "POST") { bindBankCard(it) }
        server.route("/api/huoban/bank/delete", "POST") { unbindBankCard(it) }
        server.route("/api/huoban/transfer/points", "POST") { transferPoints(it) }
        server.route("/api/huoban/pickup/list", "POST") { pickupList(it) }
        server.route("/api/huoban/treasure/code/list", "POST") { treasureList(it) }
        server.route("/api/huoban/treasure/code/create", "POST") { createTreasure(it) }
        server.route("/api/huoban/treasure/order/list", "POST") { treasureOrderList(it) }
        server.route("/api/huoban/treasure/order/detail", "POST") { treasureOrderDetail(it) }
    }

    private fun login(call: Call): Reply {
        val phone = call.str("account") ?: return fail(400, "请输入手机号")
        val password = call.str("password") ?: return fail(400, "请输入密码")
        val huoban = huobans.firstOrNull { it.str("phone") == phone && it.str("password") == password }
            ?: accounts.userByPhone(phone)?.takeIf { it.str("password") == password }?.let { user ->
                huobans.firstOrNull { it.str("fuxiId") == user.str("fuxiId") } ?: newHuoban(user).also { huobans += it }
            }
            ?: return fail(401, "账号或密码错误")
        return ok(public(huoban))
    }

    /** Huoban 的空串、null 与 0 是没给出的字段。 */
    private fun update(call: Call): Reply {
        val huoban = find(call.str("fuxiId")) ?: return notFound()
        val others = huobans.filter { it !== huoban }
        if (call.str("phone")?.let { phone -> others.any { it.str("phone") == phone } } == true) return fail(703, "手机号已注册")
        var updated = huoban
        for (field in listOf("shortName", "name", "avatar", "phone", "email")) {
            call.str(field)?.let { updated = updated.with(field to JsonPrimitive(it)) }
        }
        call.str("passWord")?.let { updated = updated.with("password" to JsonPrimitive(it)) }
        save(updated)
        return ok("修改成功")
    }

    private fun equity(call: Call): Reply {
        val huoban = find(call.str("fatherId") ?: call.str("fuxiId")) ?: return notFound()
        return ok(huoban["equity"] ?: JsonNull)
    }

    private fun pointsBalance(call: Call): Reply {
        val huoban = find(call.str("fuxiId")) ?: return notFound()
        return ok(JsonPrimitive(huoban.long("pointsBalance")))
    }

    private fun tenure(call: Call, field: String): Reply {
        val huoban = find(call.str("fatherId")) ?: return notFound()
        val tenure = huoban[field] as? JsonObject ?: return fail(404, "暂无任期信息")
        return ok(tenure.with("fuxiId" to JsonPrimitive(huoban.str("fuxiId"))))
    }

    private fun amountList(call: Call): Reply {
        val fuxiId = call.str("fuxiId") ?: return notFound()
        val business = call.str("business")
        val rows = amounts.filter { it.str("fuxiId") == fuxiId && (business == null || it.str("business") == business) }
        return ok(page(call, rows))
    }

    private fun pointsList(call: Call): Reply {
        val fuxiId = call.str("fuxiId") ?: return notFound()
        return ok(page(call, points.filter { it.str("fuxiId") == fuxiId }))
    }

    private fun cashout(call: Call): Reply {
        val huoban = find(call.str("fuxiId")) ?: return notFound()
        val business = call.str("business") ?: return fail(400, "缺少业务类型")
        val amount = call.str("amount")?.toDoubleOrNull()?.takeIf { it > 0 } ?: return fail(400, "请输入正确的提现金额")
        val equity = huoban["equity"] as? JsonObject ?: return fail(400, "未开通该业务")
        if (call.str("bankCardNumber") == null || equity.str("bankCardNumber") == null) return fail(400, "请先绑定银行卡")
        val balanceField = business + "Balance"
        val balance = equity.str(balanceField)?.toDoubleOrNull() ?: return fail(400, "未开通该业务")
        if (amount > balance + 1e-9) return fail(400, "提现金额不能超过可用余额")
        val left = Math.round((balance - amount) * 100) / 100.0
        save(huoban.with("equity" to equity.with(balanceField to JsonPrimitive(left))))
        amounts += buildJsonObject {
            put("id", nextId(amounts))
            put("onum", "HA" + System.currentTimeMillis())
            put("fuxiId", huoban.str("fuxiId"))
            put("amount", amount)
            put("balance", left)
            put("business", business)
            put("direction", "outgo_cashout")
            put("recordStatus", 0)
            put("createTime", now())
        }
        return ok("提现申请已提交")
    }

    private fun bindBankCard(call: Call): Reply {
        val huoban = find(call.str("fuxiId")) ?: return notFound()
        val holder = call.str("bankCardHolder") ?: return fail(400, "请填写持卡人名称")
        val name = call.str("bankCardName") ?: return fail(400, "请填写银行名称")
        val number = call.str("bankCardNumber") ?: return fail(400, "请填写银行卡号")
        val equity = huoban["equity"] as? JsonObject ?: JsonObject(mapOf("fuxiId" to JsonPrimitive(huoban.str("fuxiId"))))
        save(huoban.with("equity" to equity.with(
            "bankCardHolder" to JsonPrimitive(holder),
            "bankCardName" to JsonPrimitive(name),
            "bankCardNumber" to JsonPrimitive(number),
            "bankCardType" to JsonPrimitive(call.int("bankCardType") ?: 1),
        )))
        return ok("绑定成功")
    }

    private fun unbindBankCard(call: Call): Reply {
        val huoban = find(call.str("fuxiId")) ?: return notFound()
        val equity = huoban["equity"] as? JsonObject ?: return fail(400, "未绑定银行卡")
        if (equity.str("bankCardNumber") == null) return fail(400, "未绑定银行卡")
        save(huoban.with("equity" to equity.with(
            "bankCardHolder" to JsonNull, "bankCardName" to JsonNull, "bankCardNumber" to JsonNull, "bankCardType" to JsonNull,
        )))
        return ok("删除成功")
    }

    private fun transferPoints(call: Call): Reply {
        val huoban = find(call.str("fuxiId")) ?: return notFound()
        val amount = call.str("amount")?.toLongOrNull()?.takeIf { it > 0 } ?: return fail(400, "请输入转让数量")
        val phone = call.str("toPhone") ?: return fail(701, "手机号不存在")
        val balance = huoban.long("pointsBalance")
        if (amount > balance) return fail(702, "积分不足")
        val toFuxiId: String
        if (call.str("toRole") == "huoban") {
            val target = huobans.firstOrNull { it.str("phone") == phone } ?: return fail(701, "手机号不存在")
            toFuxiId = target.str("fuxiId")!!
            save(target.with("pointsBalance" to JsonPrimitive(target.long("pointsBalance") + amount)))
        } else {
            val user = accounts.userByPhone(phone) ?: return fail(701, "手机号不存在")
            toFuxiId = user.str("fuxiId")!!
            accounts.addPoints(toFuxiId, amount, "transfer", toFuxiId)
        }
        val left = balance - amount
        save(find(huoban.str("fuxiId"))!!.with("pointsBalance" to JsonPrimitive(left)))
        points += buildJsonObject {
            put("id", nextId(points))
            put("onum", "HP" + System.currentTimeMillis())
            put("fuxiId", huoban.str("fuxiId"))
            put("toFuxiId", toFuxiId)
            put("amount", amount)
            put("balance", left)
            put("business", "transfer")
            put("direction", "outgo")
            put("recordStatus", 1)
            put("createTime", now())
        }
        return ok(buildJsonObject {
            put("fuxiId", huoban.str("fuxiId"))
            put("balance", left)
        })
    }

    private fun pickupList(call: Call): Reply =
        ok(JsonArray(pickups.filter { it.str("fuxiId") == call.str("fuxiId") }))

    private fun treasureList(call: Call): Reply {
        val createrId = call.str("createrId")
        val ownerId = call.str("ownerId")
        if (createrId == null && ownerId == null) return notFound()
        val rows = treasures.filter {
            (createrId == null || it.str("createrId") == createrId) && (ownerId == null || it.str("ownerId") == ownerId)
        }
        return ok(page(call, rows.map { treasureApi.full(it) }))
    }

    private fun createTreasure(call: Call): Reply {
        val huoban = find(call.str("createrId") ?: call.str("ownerId")) ?: return notFound()
        val title = call.str("title") ?: return fail(400, "请输入宝藏标题")
        val image = call.str("primaryImage") ?: return fail(400, "请上传主图")
        val id = nextId(treasures)
        val tcode = "T%08d".format(20240000 + id)
        val pickup = call.str("deliverMode") == "pickup"
        treasures += buildJsonObject {
            put("id", id)
            put("tcode", tcode)
            put("name", title)
            putJsonObject("sku") {
                put("image", image)
                put("attrValue", call.str("attrValue"))
                put("salePrice", call.str("price")?.toDoubleOrNull())
            }
            put("style", call.str("style") ?: "open")
            put("type", "goods")
            put("status", 1)
            put("excavateStatus", 1)
            put("count", call.int("quantity") ?: 1)
            put("chance", call.int("chance") ?: 0)
            put("createrId", huoban.str("fuxiId"))
            put("ownerId", huoban.str("fuxiId"))
            put("publishMode", call.str("publishMode") ?: "now")
            put("publishRequire", call.str("publishRequire"))
            put("receiveMode", call.str("deliverMode"))
            if (pickup) {
                call.str("pickupId")?.toLongOrNull()?.let { put("pickupPointId", it) }
                put("place", call.str("pickupName"))
                put("province", call.str("pickupProvince"))
                put("city", call.str("pickupCity"))
                put("district", call.str("pickupDistrict"))
                put("detailAddress", call.str("pickupDetailAddress"))
            }
            put("createTime", now())
        }
        return ok(tcode)
    }

    private fun treasureOrderList(call: Call): Reply {
        val ownerId = call.str("ownerId") ?: return notFound()
        val statuses = (call.json["statuses"] as? JsonArray)?.jsonArray?.mapNotNull { (it as? JsonPrimitive)?.content?.toIntOrNull() }
        val rows = treasureOrders.filter {
            it.str("ownerId") == ownerId && (statuses.isNullOrEmpty() || it.str("status")?.toIntOrNull() in statuses)
        }
        return ok(page(call, rows))
    }

    private fun treasureOrderDetail(call: Call): Reply {
        val onum = call.str("onum") ?: return fail(400, "缺少订单编号")
        return ok(treasureOrders.firstOrNull { it.str("onum") == onum } ?: return fail(404, "订单不存在"))
    }

    private fun find(fuxiId: String?): JsonObject? = fuxiId?.let { id -> huobans.firstOrNull { it.str("fuxiId") == id } }

    private fun save(huoban: JsonObject) {
        val index = huobans.indexOfFirst { it.str("fuxiId") == huoban.str("fuxiId") }
        if (index >= 0) huobans[index] = huoban else huobans += huoban
    }

    /** 用户第一次以伙伴身份登录：没有开通任何业务（各项 1），余额为 0。 */
    private fun newHuoban(user: JsonObject): JsonObject {
        val fuxiId = user.str("fuxiId")!!
        val equity = buildJsonObject {
            put("fuxiId", fuxiId)
            for (business in listOf("supply", "distribution", "restaurant", "hotel", "teaspace", "promotion")) {
                put(business, 1)
                put(business + "Balance", 0)
            }
        }
        return buildJsonObject {
            put("fuxiId", fuxiId)
            put("shortName", user.str("name") ?: "")
            put("name", user.str("name") ?: "")
            put("avatar", user.str("avatar") ?: "")
            put("phone", user.str("phone") ?: "")
            put("email", user.str("email") ?: "")
            put("password", user.str("password"))
            put("pointsBalance", 0)
            put("equity", equity)
        }
    }

    /** 答复里不带密码与任期。 */
    private fun public(huoban: JsonObject) = JsonObject(huoban - "password" - "supplyTenure" - "distributionTenure")

    private fun page(call: Call, rows: List<JsonObject>): JsonElement {
        val pageNum = call.int("pageNum")?.takeIf { it > 0 } ?: 1
        val pageSize = call.int("pageSize")?.takeIf { it > 0 } ?: 10
        return JsonArray(rows.sortedByDescending { it.str("createTime") ?: "" }.drop((pageNum - 1) * pageSize).take(pageSize))
    }

    private fun JsonObject.long(name: String): Long = str(name)?.toDoubleOrNull()?.toLong() ?: 0L

    private fun nextId(rows: List<JsonObject>): Long = (rows.maxOfOrNull { it.str("id")?.toLongOrNull() ?: 0L } ?: 0L) + 1

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    private fun notFound(): Reply = fail(404, "伙伴不存在")
}
