package stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 分销帮手：合伙人（distributor）按手机号找到用户、邀请他做帮手，用户同意后两人绑定；帮手带来的客户记在帮手名下。
 * 绑定、邀请通知与客户来自 helpers.json、helper_notices.json、customers.json，之后都在内存里；用户来自 AccountApi。
 *
 * 合伙人一侧：
 * - POST /api/huoban/helper/select   {distributorId, pageNum, pageSize}         → 该合伙人的 List<Helper>，新绑定的在前
 * - POST /api/huoban/user/search     {phone}                                    → 手机号为 phone 的用户 List<User>（没有时为空）
 * - POST /api/huoban/helper/invite   {distributorId, helperId}                  → 给该用户发一条邀请通知；
 *                                    没有该用户 404，已是帮手 708，已邀请过 709
 *
 * 用户一侧：
 * - POST /api/huoban/helper/info     {helperId}                                 → 该用户绑定的 Helper；未绑定时 data 为 null
 * - POST /api/huoban/helper/notice   {helperId}                                 → 发给该用户、未处理的 List<HelperNotice>，新的在前
 * - POST /api/huoban/helper/bind     {excuteResult: agree | refuse, senderId, receiverId}
 *                                    → 处理这条邀请：agree 时绑定（已是帮手时 409）；邀请不存在时 404
 * - POST /api/huoban/helper/unbind   {distributorId, helperId}                  → "解绑成功"；没有这条绑定时 404
 * - POST /api/huoban/customer/select {helperId | distributorId, pageNum, pageSize} → List<Customer>，按加入时间新的在前
 */
internal class HelperApi(seed: SeedData, private val accounts: AccountApi) {
    private val helpers = seed.load("helpers")
    private val notices = seed.load("helper_notices")
    private val customers = seed.load("customers")
    private var nextHelperId = (helpers.maxOfOrNull { it.str("id")!!.toLong() } ?: 0L) + 1
    private var nextNoticeId = (notices.maxOfOrNull { it.str("id")!!.toLong() } ?: 0L) + 1

    fun register(server: StubServer) {
        server.route("/api/huoban/helper/select", "POST") { helperList(it) }
        server.route("/api/huoban/user/search", "POST") { searchUser(it) }
        server.route("/api/huoban/helper/invite", "POST") { invite(it) }
        server.route("/api/huoban/helper/info", "POST") { info(it) }
        server.route("/api/huoban/helper/notice", "POST") { noticeList(it) }
        server.route("/api/huoban/helper/bind", "POST") { bind(it) }
        server.route("/api/huoban/helper/unbind", "POST") { unbind(it) }
        server.route("/api/huoban/customer/select", "POST") { customerList(it) }
    }

    private fun helperList(call: Call): Reply {
        val distributorId = call.str("distributorId") ?: return fail(400, "缺少 distributorId")
        val rows = helpers.filter { it.str("distributorId") == distributorId }.sortedByDescending { it.str("createTime") }
        return ok(JsonArray(page(call, rows, defaultSize = 10)))
    }

    private fun searchUser(call: Call): Reply {
        val phone = call.str("phone") ?: return fail(400, "缺少 phone")
        return ok(JsonArray(listOfNotNull(accounts.userByPhone(phone)?.let { JsonObject(it - "password") })))
    }

    /** 邀请是一条发给该用户的通知（helper_notices），用户在帮手页同意后才绑定。 */
    private fun invite(call: Call): Reply {
        val distributorId = call.str("distributorId") ?: return fail(400, "缺少 distributorId")
        val helperId = call.str("helperId") ?: return fail(400, "缺少 helperId")
        val user = accounts.user(helperId) ?: return fail(404, "用户不存在")
        if (helpers.any { it.str("helperId") == helperId }) return fail(708, "用户已是帮手")
        if (notices.any { it.str("senderId") == distributorId && it.str("receiverId") == helperId }) {
            return fail(709, "已发送过邀请")
        }
        notices += buildJsonObject {
            put("id", nextNoticeId++)
            put("senderId", distributorId)
            put("senderName", accounts.user(distributorId)?.str("name") ?: distributorId)
            put("receiverId", helperId)
            put("receiverName", user.str("name"))
            put("createTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        }
        return ok("邀请已发出")
    }

    private fun info(call: Call): Reply {
        val helperId = call.str("helperId") ?: return fail(400, "缺少 helperId")
        return ok(helpers.firstOrNull { it.str("helperId") == helperId } ?: JsonNull)
    }

    private fun noticeList(call: Call): Reply {
        val helperId = call.str("helperId") ?: return fail(400, "缺少 helperId")
        return ok(JsonArray(notices.filter { it.str("receiverId") == helperId }.sortedByDescending { it.str("createTime") }))
    }

    /** 同意或拒绝都了结这条邀请；同意时收件人成为发件合伙人的帮手（一个用户同时只做一位合伙人的帮手）。 */
    private fun bind(call: Call): Reply {
        val senderId = call.str("senderId") ?: return fail(400, "缺少 senderId")
        val receiverId = call.str("receiverId") ?: return fail(400, "缺少 receiverId")
        val agree = when (call.str("excuteResult")) {
            "agree" -> true
            "refuse" -> false
            else -> return fail(400, "excuteResult 只能是 agree 或 refuse")
        }
        val notice = notices.firstOrNull { it.str("senderId") == senderId && it.str("receiverId") == receiverId }
            ?: return fail(404, "邀请不存在或已处理")
        if (!agree) {
            notices.remove(notice)
            return ok("已拒绝")
        }
        helpers.firstOrNull { it.str("helperId") == receiverId }?.let {
            return fail(409, "您已是 ${it.str("distributorName")} 的帮手，请先解绑")
        }
        notices.remove(notice)
        helpers += buildJsonObject {
            put("id", nextHelperId++)
            put("distributorId", senderId)
            put("distributorName", notice.str("senderName"))
            put("helperId", receiverId)
            put("helperName", notice.str("receiverName"))
            put("helperAvatar", accounts.user(receiverId)?.str("avatar"))
            put("createTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        }
        return ok("绑定成功")
    }

    private fun unbind(call: Call): Reply {
        val distributorId = call.str("distributorId") ?: return fail(400, "缺少 distributorId")
        val helperId = call.str("helperId") ?: return fail(400, "缺少 helperId")
        val removed = helpers.removeAll { it.str("distributorId") == distributorId && it.str("helperId") == helperId }
        return if (removed) ok("解绑成功") else fail(404, "没有这条帮手关系")
    }

    private fun customerList(call: Call): Reply {
        val helperId = call.str("helperId")
        val distributorId = call.str("distributorId")
        if (helperId == null && distributorId == null) return fail(400, "缺少 helperId 或 distributorId")
        val rows = customers.filter {
            (helperId == null || it.str("helperId") == helperId) &&
                (distributorId == null || it.str("distributorId") == distributorId)
        }.sortedByDescending { it.str("createTime") }
        return ok(JsonArray(page(call, rows, defaultSize = 10)))
    }
}
