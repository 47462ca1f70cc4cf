/*
 * Serves the four book routes from the list that `seed.load` returns for books. Adds and edits
 * change only that list, and this code writes nothing back. A new book's id is one more than the
 * current highest id.
 */
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 用户图书（书院）：在内存里，种子来自 books.json。status 2 = 上架中，1 = 已下架。
 * 用户由请求里的 fuxiId（或 userId）指明，否则由 Authorization 令牌指明。
 *
 * - POST /api/book/userbook/list BookListRequest {fuxiId?, pageNum, pageSize} → List<Book>：指明用户时为该用户的全部图书，
 *   否则为上架中的图书；按 id 从新到旧，分页
 * - POST /api/book/userbook/detail {id}     → Book
 * - POST /api/book/userbook/add Book        → "创建成功"；书名、封面必填，图书得到全服唯一的 id，上架中，属于请求所指用户
 * - POST /api/book/userbook/update Book     → "修改成功"；按 id，只有图书的主人能改，只改请求里给出（非 null）的字段
 */
internal class BookApi(seed: SeedData, private val accounts: AccountApi) {
    private val books = seed.load("books")

    fun register(server: StubServer) {
        server.route("/api/book/userbook/list", "POST") { list(it) }
        server.route("/api/book/userbook/detail", "POST") { detail(it) }
        server.route("/api/book/userbook/add", "POST") { add(it) }
        server.route("/api/book/userbook/update", "POST") { update(it) }
    }

    private fun list(call: Call): Reply {
        val fuxiId = call.str("fuxiId")
        val pageNum = call.int("pageNum")?.takeIf { it > 0 } ?: 1
        val pageSize = call.int("pageSize")?.takeIf { it > 0 } ?: 10
        val rows = books
            .filter { if (fuxiId != null) it.str("fuxiId") == fuxiId else it.str("status") == "2" }
            .sortedByDescending { it.str("id")!!.toLong() }
        return ok(JsonArray(rows.drop((pageNum - 1) * pageSize).take(pageSize)))
    }

    private fun detail(call: Call): Reply {
        val book = find(call) ?: return fail(404, "图书不存在")
        return ok(book)
    }

    private fun add(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        if (call.str("name") == null) return fail(400, "书名不能为空")
        if (call.str("cover") == null) return fail(400, "封面不能为空")
        val id = (books.maxOfOrNull { it.str("id")!!.toLong() } ?: 0L) + 1
        books += JsonObject(call.json.filterValues { it !is JsonNull })
            .with("id" to JsonPrimitive(id), "status" to JsonPrimitive(2), "fuxiId" to JsonPrimitive(fuxiId))
        return ok("创建成功")
    }

    private fun update(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val book = find(call) ?: return fail(404, "图书不存在")
        if (book.str("fuxiId") != fuxiId) return fail(403, "只有图书的主人能修改")
        if (call.json["name"]?.let { it is JsonPrimitive && it !is JsonNull && it.content.isEmpty() } == true) return fail(400, "书名不能为空")
        if (call.json["cover"]?.let { it is JsonPrimitive && it !is JsonNull && it.content.isEmpty() } == true) return fail(400, "封面不能为空")
        val changes = call.json.filterValues { it !is JsonNull } - "id" - "fuxiId"
        books[books.indexOf(book)] = JsonObject(book + changes)
        return ok("修改成功")
    }

    private fun find(call: Call): JsonObject? {
        val id = call.str("id")?.toLongOrNull() ?: return null
        return books.firstOrNull { it.str("id")?.toLongOrNull() == id }
    }
}
