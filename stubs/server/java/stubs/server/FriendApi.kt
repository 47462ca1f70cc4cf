package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 好友、好友申请、离线消息与积分转让：放在内存里。好友关系来自 friends.json（每条是一方对另一方的关系：
 * 1 黑名单、2 陌生人、3 好友；没有记录即陌生人），申请来自 friend_requests.json（status 0 待处理、1 已通过），
 * 未收取的离线消息来自 friend_messages.json（IMMessageEntity 的字段）。用户的名字、头像、手机号与积分余额
 * pointsBalance 都是 AccountApi 里的用户。
 *
 * - POST /api/user/friend/list {fuxiId}                          → List<Friend>（对方是好友的）
 * - POST /api/user/friend/search {fromId, toPhone | toId}        → UserSearch；查无此人 404
 * - POST /api/user/friend/request {fuxiId, friendId, source}     → "已发送请求"；已有待处理申请 706，被对方拉黑 707
 * - POST /api/user/friend/request/list {fuxiId, pageNum, pageSize} → List<FriendRequest>（发给该用户的待处理申请，新的在前）
 * - POST /api/user/friend/request/confirm {requestId, fuxiId, friendId} → "已添加"；双方互为好友
 * - POST /api/user/friend/message/unreceive {fuxiId}             → List<IMMessageEntity>（发给该用户的离线消息，取走即删）
 * - POST /api/user/transfer/points PointsTransferRequest         → PointsInfoResponse {fuxiId, balance}（转出方的新余额）；
 *   数量须大于 0，余额不足 601，转给自己或不存在的用户 400；转出方（amount + fee）与收款方（amount）各记一条
 *   transfer 积分记录
 */
internal class FriendApi(seed: SeedData, private val accounts: AccountApi) {
    private val relations = seed.load("friends")
    private val requests = seed.load("friend_requests")
    private val messages = seed.load("friend_messages")
    private var nextRequestId = (requests.maxOfOrNull { it.str("id")!!.toLong() } ?: 0L) + 1

    fun register(server: StubServer) {
        server.route("/api/user/friend/list", "POST") { list(it) }
        server.route("/api/user/friend/search", "POST") { search(it) }
        server.route("/api/user/friend/request", "POST") { request(it) }
        server.route("/api/user/friend/request/list", "POST") { requestList(it) }
        server.route("/api/user/friend/request/confirm", "POST") { confirm(it) }
        server.route("/api/user/friend/message/unreceive", "POST") { unreceived(it) }
        server.route("/api/user/transfer/points", "POST") { transfer(it) }
    }

    private fun list(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val friends = relations.filter { it.str("fuxiId") == fuxiId && it.str("status") == FRIEND }
            .mapNotNull { relation -> accounts.user(relation.str("friendId")!!) }
            .map { user ->
                buildJsonObject {
                    put("friendId", user.str("fuxiId"))
                    put("friendName", user.str("name"))
                    put("friendAvatar", user.str("avatar") ?: "")
                    put("status", FRIEND.toInt())
                }
            }
        return ok(JsonArray(friends))
    }

    private fun search(call: Call): Reply {
        val fromId = call.str("fromId") ?: accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val user = call.str("toPhone")?.let { accounts.userByPhone(it) }
            ?: call.str("toId")?.let { accounts.user(it) }
            ?: return fail(404, "用户不存在")
        val toId = user.str("fuxiId")!!
        val m2f = relation(fromId, toId)
        return ok(buildJsonObject {
            put("searcherId", fromId)
            put("fuxiId", toId)
            put("name", user.str("name"))
            put("openName", user.str("openName") ?: "")
            put("avatar", user.str("avatar") ?: "")
            put("openAvatar", user.str("openAvatar") ?: "")
            put("friendRelation", m2f)
            put("m2fRelation", m2f)
            put("f2mRelation", relation(toId, fromId))
            put("sex", user.str("gender")?.toIntOrNull() ?: 0)
        })
    }

    private fun request(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val friendId = call.str("friendId") ?: return fail(400, "缺少 friendId")
        val from = accounts.user(fuxiId) ?: return fail(404, "用户不存在")
        if (accounts.user(friendId) == null || friendId == fuxiId) return fail(400, "不能添加该用户")
        if (relation(friendId, fuxiId) == BLACKLIST.toInt()) return fail(707, "已被拉黑")
        if (requests.any { it.str("fromId") == fuxiId && it.str("toId") == friendId && it.str("status") == PENDING }) {
            return fail(706, "已发送请求")
        }
        val now = System.currentTimeMillis()
        requests += buildJsonObject {
            put("id", nextRequestId++)
            put("fromId", fuxiId)
            put("fromName", from.str("name"))
            put("fromAvatar", from.str("avatar") ?: "")
            put("toId", friendId)
            put("message", call.str("message") ?: "")
            put("source", call.str("source")?.toIntOrNull() ?: 0)
            put("status", PENDING.toInt())
            put("createTimestamp", now)
            put("updateTimestamp", now)
        }
        return ok("已发送请求")
    }

    private fun requestList(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val pageNum = call.int("pageNum") ?: 1
        val pageSize = call.int("pageSize") ?: 10
        val pending = requests.filter { it.str("toId") == fuxiId && it.str("status") == PENDING }.reversed()
        return ok(JsonArray(pending.drop((pageNum - 1) * pageSize).take(pageSize)))
    }

    private fun confirm(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val requestId = call.str("requestId")?.toLongOrNull() ?: return fail(400, "缺少 requestId")
        val index = requests.indexOfFirst { it.str("id")?.toLongOrNull() == requestId && it.str("toId") == fuxiId }
        if (index < 0) return fail(404, "申请不存在")
        val request = requests[index]
        if (request.str("status") != PENDING) return fail(400, "申请已处理")
        val now = System.currentTimeMillis()
        requests[index] = request.with(
            "status" to JsonPrimitive(ACCEPTED.toInt()),
            "handleTimestamp" to JsonPrimitive(now),
            "updateTimestamp" to JsonPrimitive(now)
        )
        val friendId = request.str("fromId")!!
        setRelation(fuxiId, friendId, FRIEND)
        setRelation(friendId, fuxiId, FRIEND)
        return ok("已添加")
    }

    private fun unreceived(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val mine = messages.filter { it.str("toId") == fuxiId }
        messages.removeAll(mine)
        return ok(JsonArray(mine))
    }

    private fun transfer(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val toId = call.str("toFuxiId") ?: return fail(400, "缺少收款用户")
        val amount = call.str("amount")?.toLongOrNull() ?: return fail(400, "缺少转让数量")
        val fee = call.str("fee")?.toLongOrNull() ?: 0L
        if (amount <= 0) return fail(400, "转让数量须大于 0")
        if (toId == fuxiId) return fail(400, "不能转让给自己")
        if (accounts.user(fuxiId) == null) return fail(404, "用户不存在")
        if (accounts.user(toId) == null) return fail(400, "收款用户不存在")
        if (!accounts.spendPoints(fuxiId, amount + fee, "transfer", toId)) return fail(601, "积分余额不足")
        accounts.addPoints(toId, amount, "transfer", toId)
        return ok(buildJsonObject {
            put("fuxiId", fuxiId)
            put("balance", accounts.pointsBalance(fuxiId))
        })
    }

    /** fuxiId 对 friendId 的关系；没有记录时为陌生人。 */
    private fun relation(fuxiId: String, friendId: String): Int =
        relations.firstOrNull { it.str("fuxiId") == fuxiId && it.str("friendId") == friendId }
            ?.str("status")?.toIntOrNull() ?: STRANGER.toInt()

    private fun setRelation(fuxiId: String, friendId: String, status: String) {
        relations.removeAll { it.str("fuxiId") == fuxiId && it.str("friendId") == friendId }
        relations += buildJsonObject {
            put("fuxiId", fuxiId)
            put("friendId", friendId)
            put("status", status.toInt())
        }
    }

    private companion object {
        const val BLACKLIST = "1"
        const val STRANGER = "2"
        const val FRIEND = "3"
        const val PENDING = "0"
        const val ACCEPTED = "1"
    }
}
