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
 * 意见反馈：放在内存里，种子来自 feedback.json；用户由 Authorization 令牌指明，没有令牌时是最近登录的用户。另供数据字典（dict.json，
 * 每条带所属字典 type）。
 *
 * - POST app/feedback/page {pageNum, pageSize, sort}   → List<Feedback>，sort = desc（默认）时从新到旧
 * - POST app/feedback/submit {contact?, type, content, images?} → true；新反馈未处理（status 0），没有回复
 */
internal class FeedbackApi(seed: SeedData, private val accounts: AccountApi) {
    private val feedbacks = seed.load("feedback")
    private val dict = seed.load("dicts")
    private var nextId = (feedbacks.maxOfOrNull { it.str("id")!!.toLong() } ?: 0L) + 1

    fun register(server: StubServer) {
        server.route("/app/feedback/page", "POST") { page(it) }
        server.route("/app/feedback/submit", "POST") { submit(it) }
    }

    private fun page(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val pageNum = call.int("pageNum")?.coerceAtLeast(1) ?: 1
        val pageSize = call.int("pageSize")?.coerceAtLeast(1) ?: 10
        val own = feedbacks.filter { it.str("userId") == fuxiId }.sortedBy { it.str("id")!!.toLong() }
        val ordered = if (call.str("sort") == "asc") own else own.reversed()
        return ok(JsonArray(ordered.drop((pageNum - 1) * pageSize).take(pageSize).map { JsonObject(it - "contact") }))
    }

    private fun submit(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val type = call.int("type") ?: return fail(400, "请选择反馈类型")
        if (dict.none { it.str("type") == "feedbackType" && it.str("value") == type.toString() }) return fail(400, "反馈类型不存在")
        val content = call.str("content")?.takeIf { it.isNotBlank() } ?: return fail(400, "请填写反馈内容")
        feedbacks += buildJsonObject {
            put("id", nextId++)
            put("userId", fuxiId)
            put("type", type)
            put("content", content)
            put("images", call.json["images"]?.takeIf { it is JsonArray } ?: JsonNull)
            put("contact", call.str("contact"))
            put("status", 0)
            put("remark", JsonNull)
            put("createTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        }
        return ok(JsonPrimitive(true))
    }
}
