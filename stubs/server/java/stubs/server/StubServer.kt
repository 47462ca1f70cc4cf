// Stands in for the app's backend REST API (core.network BuildConfig.BASE_URL), which no run may
// reach: a small HTTP server on 127.0.0.1, in memory, seeded from the plain JSON files in
// stubs/server/data. It serves only the endpoints the app's jobs call. Every JSON answer is a
// NetworkResponse: {"code":200,"msg":"...","data":...}; a failure has another code and a msg.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * 后端替代服务。
 *
 * [start] 在空闲端口启动，并把系统属性 `baozang.server` 设为 [url]，应用的网络层与 stubs/android 的
 * 替代 SDK 都向它发请求；[stop] 停止服务并清除该属性。
 */
class StubServer private constructor(private val http: HttpServer) {

    /** 服务地址，例如 http://127.0.0.1:41234 */
    val url: String = "http://127.0.0.1:${http.address.port}"

    private val seed = SeedData(url)
    private val accounts = AccountApi(seed)
    private val uploads = UploadApi(url)
    private val routes = HashMap<String, Route>()
    private val prefixRoutes = ArrayList<Pair<String, Route>>()

    private class Route(val methods: Set<String>, val handle: (Call) -> Reply)

    init {
        accounts.register(this)
        val shop = ShopApi(seed, accounts)
        shop.register(this)
        val addresses = AddressApi(seed, accounts)
        val carts = CartApi(accounts)
        OrderApi(shop, seed, addresses, accounts, carts).register(this)
        carts.register(this)
        addresses.register(this)
        uploads.register(this)
        PlaceApi(seed).register(this)
        CsApi(seed, accounts).register(this)
        FeedbackApi(seed, accounts).register(this)
        HelperApi(seed, accounts).register(this)
        CommunityApi(seed).register(this)
        JunyaoApi(seed, accounts).register(this)
        AppUpdateApi(seed).register(this)
        val treasureApi = TreasureApi(seed, shop, accounts).also { it.register(this) }
        HuobanApi(seed, accounts, treasureApi).register(this)
        FriendApi(seed, accounts).register(this)
        PointsApi(seed, accounts).register(this)
        TeaspaceApi(seed).register(this)
        BookApi(seed, accounts).register(this)
        GiftApi(seed, accounts).register(this)
        CouponApi(shop, accounts).register(this)
        http.createContext("/") { exchange -> serve(exchange) }
    }

    internal fun route(path: String, vararg methods: String, handle: (Call) -> Reply) {
        routes[path] = Route(methods.toSet(), handle)
    }

    /** 以 prefix 开头的路径都交给 handle（上传目标、文件）。 */
    internal fun routePrefix(prefix: String, vararg methods: String, handle: (Call) -> Reply) {
        prefixRoutes += prefix to Route(methods.toSet(), handle)
    }

    /** 短信/邮件验证码的“收件箱”：最近发给 target（手机号或邮箱）的验证码。 */
    fun sentCode(target: String): String? = synchronized(this) { accounts.sentCode(target) }

    fun stop() {
        http.stop(0)
        if (System.getProperty(PROPERTY) == url) System.clearProperty(PROPERTY)
    }

    private fun serve(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath
            val route = routes[path] ?: prefixRoutes.firstOrNull { path.startsWith(it.first) }?.second
            when {
                route == null -> Reply.Body(404, "接口不存在：$path", JsonNull, httpStatus = 404)
                exchange.requestMethod !in route.methods ->
                    Reply.Body(405, "不支持 ${exchange.requestMethod}", JsonNull, httpStatus = 405)
                else -> {
                    val call = Call(exchange)
                    synchronized(this) { route.handle(call) }
                }
            }
        } catch (e: Exception) {
            Reply.Body(500, "服务异常：${e.message}", JsonNull, httpStatus = 500)
        }
        exchange.use {
            val bytes = reply.bytes()
            it.responseHeaders.add("Content-Type", reply.contentType)
            reply.headers.forEach { (name, value) -> it.responseHeaders.add(name, value) }
            it.sendResponseHeaders(reply.httpStatus, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) it.responseBody.write(bytes)
        }
    }

    companion object {
        /** 应用据此把请求发到本服务。 */
        const val PROPERTY = "baozang.server"

        /** 在 port 上启动（0 = 空闲端口），并设置系统属性 baozang.server。 */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = StubServer(http)
            http.start()
            System.setProperty(PROPERTY, server.url)
            return server
        }

        /** 单独运行：`StubServer [port]`，直到进程结束。 */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 0)
            println("StubServer 已启动：${server.url}（-D$PROPERTY=${server.url}）")
        }
    }
}

/** 一次请求：路径、查询参数、请求头、请求体（JSON 时可按字段读取）。 */
internal class Call(exchange: HttpExchange) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.rawPath
    val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&')
        .filter { it.isNotEmpty() }
        .associate {
            val name = it.substringBefore('=')
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    val body: ByteArray = exchange.requestBody.readBytes()
    val contentType: String? = exchange.requestHeaders.getFirst("Content-Type")
    private val headers = exchange.requestHeaders

    /** 请求体为 JSON 对象时的内容；空体或非对象时为空对象。 */
    val json: JsonObject by lazy {
        val text = body.toString(Charsets.UTF_8).trim()
        if (text.startsWith("{")) Json.parseToJsonElement(text) as JsonObject else JsonObject(emptyMap())
    }

    fun header(name: String): String? = headers.getFirst(name)

    /** 字段值：先看 JSON 请求体，再看查询参数；null 与空串都算没有。 */
    fun str(name: String): String? {
        val value = (json[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content ?: query[name]
        return value?.takeIf { it.isNotEmpty() }
    }

    fun int(name: String): Int? = str(name)?.toIntOrNull()

    /** `Authorization` 头里的令牌（可带 Bearer 前缀）。 */
    val token: String?
        get() = header("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
}

/** 一个答复：NetworkResponse JSON，或文件内容。 */
internal sealed class Reply {
    abstract val httpStatus: Int
    abstract val contentType: String
    open val headers: Map<String, String> = emptyMap()
    abstract fun bytes(): ByteArray

    class Body(
        val code: Int,
        val msg: String,
        val data: JsonElement,
        override val httpStatus: Int = 200,
    ) : Reply() {
        override val contentType = "application/json; charset=utf-8"
        override fun bytes(): ByteArray = buildJsonObject {
            put("code", code)
            put("msg", msg)
            put("data", data)
        }.toString().toByteArray(Charsets.UTF_8)
    }

    class File(override val contentType: String, private val content: ByteArray) : Reply() {
        override val httpStatus = 200
        override fun bytes() = content
    }
}

internal fun ok(data: JsonElement, msg: String = "success"): Reply = Reply.Body(200, msg, data)

internal fun ok(data: String, msg: String = "success"): Reply = Reply.Body(200, msg, JsonPrimitive(data))

internal fun fail(code: Int, msg: String): Reply = Reply.Body(code, msg, JsonNull)

/** 一个 JSON 对象的字段按字符串读（数字、布尔也转成字符串）。 */
internal fun JsonObject.str(name: String): String? =
    (this[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

/** 复制并替换/增加字段。 */
internal fun JsonObject.with(vararg fields: Pair<String, JsonElement>): JsonObject = JsonObject(this + fields)
