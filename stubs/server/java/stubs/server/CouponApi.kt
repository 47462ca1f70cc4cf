package stubs.server

import kotlinx.serialization.json.JsonArray

/**
 * 用户的优惠券：ShopApi 里领到的券（种子来自 user_coupons.json，之后由 market/coupon/user/receive 增加）。
 * 请求不指明用户，由 Authorization 令牌或最近一次登录指明。
 *
 * - POST market/coupon/user/page PageRequest {pageNum, pageSize} → List<Coupon>：用户领到的券，按券 id，分页；
 *   下单时用过的券 useStatus 1，其余 0
 */
internal class CouponApi(private val shop: ShopApi, private val accounts: AccountApi) {

    fun register(server: StubServer) {
        server.route("/market/coupon/user/page", "POST") { userPage(it) }
    }

    private fun userPage(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val pageNum = call.int("pageNum")?.takeIf { it > 0 } ?: 1
        val pageSize = call.int("pageSize")?.takeIf { it > 0 } ?: 10
        val rows = shop.userCoupons(fuxiId)
        return ok(JsonArray(rows.drop((pageNum - 1) * pageSize).take(pageSize)))
    }
}
