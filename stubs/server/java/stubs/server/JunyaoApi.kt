package stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 君爻：回流（回购）历史与投票的商品，来自 junyao_goods.json、junyao_buybacks.json；票数在内存里累加。
 *
 * - POST /api/junyao/goods/list   {type?, isBuyback?, pageNum, pageSize} → List<JunyaoGoods>（按 id）
 * - POST /api/junyao/buyback/list {type?, pageNum, pageSize}             → List<JunyaoBuyback>（回流时间新的在前）
 * - POST /api/junyao/vote         {goodsId, openId}                       → 给商品投一票；投票人是 openId，
 *   没有时为请求所指的用户（见 AccountApi.requestFuxiId）；每人每月（一期）一票，再投时 512
 */
internal class JunyaoApi(seed: SeedData, private val accounts: AccountApi) {
    private val goods = seed.load("junyao_goods")
    private val buybacks = seed.load("junyao_buybacks").sortedByDescending { it.str("buybackTime") }

    /** 投票人 → 投过票的那一期（yyyy-MM） */
    private val votes = HashMap<String, String>()

    fun register(server: StubServer) {
        server.route("/api/junyao/goods/list", "POST") { goodsList(it) }
        server.route("/api/junyao/buyback/list", "POST") { buybackList(it) }
        server.route("/api/junyao/vote", "POST") { vote(it) }
    }

    private fun goodsList(call: Call): Reply {
        val rows = goods.filter { it.matches(call, "type") && it.matches(call, "isBuyback") }
        return ok(JsonArray(page(call, rows)))
    }

    private fun buybackList(call: Call): Reply =
        ok(JsonArray(page(call, buybacks.filter { it.matches(call, "type") })))

    private fun vote(call: Call): Reply {
        val voter = call.str("openId") ?: accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val id = call.str("goodsId")?.toLongOrNull() ?: return fail(400, "缺少 goodsId")
        val index = goods.indexOfFirst { it.str("id")?.toLongOrNull() == id }.takeIf { it >= 0 }
            ?: return fail(404, "商品不存在")
        val period = SimpleDateFormat("yyyy-MM").format(Date())
        if (votes[voter] == period) return fail(512, "本期已投过票")
        votes[voter] = period
        val count = (goods[index].str("voteCount")?.toIntOrNull() ?: 0) + 1
        goods[index] = goods[index].with("voteCount" to JsonPrimitive(count))
        return ok("投票成功")
    }

    /** 请求没给该字段时不筛选。 */
    private fun JsonObject.matches(call: Call, field: String): Boolean =
        call.str(field)?.let { str(field) == it } ?: true
}
