/*
 * Addresses live only in this list, and ids count up from 1 each time the class is built, so none
 * survive a restart of the stub server.
 */
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * 收货地址：放在内存里，每条的 id 全服唯一。用户由请求里的 fuxiId（或 userId）指明，否则由 Authorization 令牌指明。
 * 另供地区选择用的省市区数据（CDN 上的 areadata 文件），来自 areas.json。
 *
 * - POST /api/user/address/add Address           → "新增成功"；isDefault = 2 时该用户其他地址不再默认
 * - POST /api/user/address/update Address        → "修改成功"（按 id；指明了用户时只在其地址里找）
 * - GET  /api/user/address?fuxiId=               → List<Address>（按新增顺序）
 * - GET  /api/user/address/info?id=              → Address
 * - GET  /api/user/address/delete?id=            → "删除成功"
 * - GET  /api/user/address/default（令牌用户）   → 默认地址，没有时为 null
 * - GET  /app/areadata1.json                     → [{value, label, children}]（不套 NetworkResponse）
 */
internal class AddressApi(seed: SeedData, private val accounts: AccountApi) {
    private val areas = seed.load("areas")
    private val addresses = ArrayList<JsonObject>()
    private var nextId = 1L

    fun register(server: StubServer) {
        server.route("/api/user/address/add", "POST") { add(it) }
        server.route("/api/user/address/update", "POST") { update(it) }
        server.route("/api/user/address", "GET") { list(it) }
        server.route("/api/user/address/info", "GET") { info(it) }
        server.route("/api/user/address/delete", "GET") { delete(it) }
        server.route("/api/user/address/default", "GET") { default(it) }
        server.route("/app/areadata1.json", "GET") {
            Reply.File("application/json; charset=utf-8", JsonArray(areas).toString().toByteArray(Charsets.UTF_8))
        }
    }

    private fun add(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        check(call)?.let { return it }
        val address = call.json.with("id" to JsonPrimitive(nextId++), "fuxiId" to JsonPrimitive(fuxiId))
        addresses += address
        keepOneDefault(address)
        return ok("新增成功")
    }

    private fun update(call: Call): Reply {
        val id = call.str("id")?.toLongOrNull() ?: return fail(400, "缺少 id")
        val index = indexOf(call, id).takeIf { it >= 0 } ?: return fail(404, "地址不存在")
        check(call)?.let { return it }
        val old = addresses[index]
        val address = call.json.with("id" to JsonPrimitive(id), "fuxiId" to old.getValue("fuxiId"))
        addresses[index] = address
        keepOneDefault(address)
        return ok("修改成功")
    }

    private fun list(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        return ok(JsonArray(addresses.filter { it.str("fuxiId") == fuxiId }))
    }

    private fun info(call: Call): Reply {
        val id = call.str("id")?.toLongOrNull() ?: return fail(400, "缺少 id")
        val index = indexOf(call, id).takeIf { it >= 0 } ?: return fail(404, "地址不存在")
        return ok(addresses[index])
    }

    private fun delete(call: Call): Reply {
        val id = call.str("id")?.toLongOrNull() ?: return fail(400, "缺少 id")
        val index = indexOf(call, id).takeIf { it >= 0 } ?: return fail(404, "地址不存在")
        addresses.removeAt(index)
        return ok("删除成功")
    }

    private fun default(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        return ok(defaultOf(fuxiId) ?: JsonNull)
    }

    /** 用户的默认地址；没有时为 null。 */
    fun defaultOf(fuxiId: String): JsonObject? =
        addresses.firstOrNull { it.str("fuxiId") == fuxiId && it.str("isDefault") == "2" }

    /** 收货人、手机号、地区、详细地址都要有。 */
    private fun check(call: Call): Reply? = when {
        call.str("name") == null -> fail(400, "请输入联系人")
        call.str("phone") == null -> fail(400, "请输入手机号码")
        call.str("province") == null -> fail(400, "请选择所在地区")
        call.str("detailAddress") == null -> fail(400, "请输入详细地址")
        else -> null
    }

    /** 按 id 找地址；请求指明了用户时只在其地址里找。 */
    private fun indexOf(call: Call, id: Long): Int {
        val fuxiId = accounts.requestFuxiId(call)
        return addresses.indexOfFirst { it.str("id")?.toLongOrNull() == id && (fuxiId == null || it.str("fuxiId") == fuxiId) }
    }

    /** 新设的默认地址之外，同一用户的其他地址取消默认。 */
    private fun keepOneDefault(address: JsonObject) {
        if (address.str("isDefault") != "2") return
        for (i in addresses.indices) {
            val other = addresses[i]
            if (other.str("fuxiId") == address.str("fuxiId") && other.str("id") != address.str("id") && other.str("isDefault") == "2") {
                addresses[i] = other.with("isDefault" to JsonPrimitive(0))
            }
        }
    }
}
