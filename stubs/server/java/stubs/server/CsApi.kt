package stubs.server

import java.io.BufferedInputStream
import java.io.EOFException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * 在线客服：会话与消息放在内存里，种子来自 cs_sessions.json、cs_messages.json。用户由 Authorization 令牌指明，没有令牌时是最近登录的用户。
 * 消息 type 0 是用户发的，其他是客服发的；status 0 未读，1 已读。
 *
 * - GET  cs/session/detail              → 用户进行中（status 1）的 CsSession，没有时为 null
 * - POST cs/session/create              → 用户进行中的会话，没有则新建
 * - POST cs/msg/page {sessionId, pageNum, pageSize} → NetworkPageData<Message>，从新到旧
 * - POST cs/msg/read {ids}              → true；这些客服消息标为已读
 * - GET  cs/ws?sessionId=               → 307 转到本类自己的 WebSocket 端口（JDK HttpServer 不能把连接交给
 *   WebSocket 帧收发，所以握手与帧在 127.0.0.1 的另一个端口上按 RFC 6455 处理）。连接上收到的文本帧是一条消息
 *   （Message JSON，至少有 content.data），保存为该会话里用户发的消息，再以文本帧推给该会话的每个连接。
 */
internal class CsApi(seed: SeedData, private val accounts: AccountApi) {
    private val sessions = seed.load("cs_sessions")
    private val messages = seed.load("cs_messages")
    private var nextSessionId = (sessions.maxOfOrNull { it.str("id")!!.toLong() } ?: 0L) + 1
    private var nextMessageId = (messages.maxOfOrNull { it.str("id")!!.toLong() } ?: 0L) + 1
    private val sockets = HashMap<Long, MutableList<WsConnection>>()
    private lateinit var server: StubServer
    private val wsPort: Int by lazy { listen() }

    fun register(server: StubServer) {
        this.server = server
        server.route("/cs/session/detail", "GET") { detail(it) }
        server.route("/cs/session/create", "POST") { create(it) }
        server.route("/cs/msg/page", "POST") { page(it) }
        server.route("/cs/msg/read", "POST") { read(it) }
        server.route("/cs/ws", "GET") { redirect(it) }
    }

    private fun detail(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        return ok(openSession(fuxiId) ?: JsonNull)
    }

    private fun create(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        openSession(fuxiId)?.let { return ok(it) }
        val session = buildJsonObject {
            put("id", nextSessionId++)
            put("userId", fuxiId)
            put("status", 1)
            put("createTime", now())
        }
        sessions += session
        return ok(session)
    }

    private fun page(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val sessionId = call.str("sessionId")?.toLongOrNull() ?: return fail(400, "缺少 sessionId")
        sessions.firstOrNull { it.str("id")?.toLong() == sessionId && it.str("userId") == fuxiId }
            ?: return fail(404, "会话不存在")
        val pageNum = call.int("pageNum")?.coerceAtLeast(1) ?: 1
        val pageSize = call.int("pageSize")?.coerceAtLeast(1) ?: 20
        val all = messages.filter { it.str("sessionId")?.toLong() == sessionId }.sortedByDescending { it.str("id")!!.toLong() }
        return ok(buildJsonObject {
            put("list", JsonArray(all.drop((pageNum - 1) * pageSize).take(pageSize)))
            put("total", all.size)
            put("pageNum", pageNum)
            put("pageSize", pageSize)
        })
    }

    private fun read(call: Call): Reply {
        val fuxiId = accounts.requestFuxiId(call) ?: return fail(401, "请先登录")
        val ids = (call.json["ids"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.content?.toLongOrNull() }?.toSet()
            ?: return fail(400, "缺少 ids")
        val own = sessions.filter { it.str("userId") == fuxiId }.mapNotNull { it.str("id")?.toLong() }.toSet()
        for (i in messages.indices) {
            val m = messages[i]
            if (m.str("id")!!.toLong() in ids && m.str("sessionId")?.toLong() in own && m.str("type") != "0") {
                messages[i] = m.with("status" to JsonPrimitive(1))
            }
        }
        return ok(JsonPrimitive(true))
    }

    private fun redirect(call: Call): Reply {
        val sessionId = call.str("sessionId")?.toLongOrNull() ?: return fail(400, "缺少 sessionId")
        sessions.firstOrNull { it.str("id")?.toLong() == sessionId } ?: return fail(404, "会话不存在")
        return Redirect("http://127.0.0.1:$wsPort/cs/ws?sessionId=$sessionId")
    }

    private fun openSession(fuxiId: String) = sessions.lastOrNull { it.str("userId") == fuxiId && it.str("status") == "1" }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /** 连接上收到的一条文本：保存为用户发的消息，推给该会话的每个连接；内容为空的不保存。 */
    private fun receive(sessionId: Long, text: String) {
        val saved = synchronized(server) {
            val body = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return
            val content = body["content"] as? JsonObject ?: return
            if (content.str("data").isNullOrBlank()) return
            val session = sessions.firstOrNull { it.str("id")?.toLong() == sessionId } ?: return
            val message = buildJsonObject {
                put("id", nextMessageId++)
                put("userId", session.str("userId"))
                put("toId", "")
                put("sessionId", sessionId)
                put("content", buildJsonObject {
                    put("type", content.str("type") ?: "text")
                    put("data", content.str("data"))
                })
                put("type", 0)
                put("status", 0)
                put("nickName", body.str("nickName") ?: "")
                put("avatarUrl", body.str("avatarUrl") ?: "")
                put("createTime", now())
            }
            messages += message
            message
        }
        val targets = synchronized(sockets) { sockets[sessionId]?.toList().orEmpty() }
        targets.forEach { it.sendText(saved.toString()) }
    }

    /** 在 127.0.0.1 的空闲端口上接受 WebSocket 连接（守护线程，随进程结束）。 */
    private fun listen(): Int {
        val listener = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        thread(isDaemon = true, name = "cs-ws-accept") {
            while (true) {
                val socket = runCatching { listener.accept() }.getOrNull() ?: break
                thread(isDaemon = true, name = "cs-ws") { serve(socket) }
            }
        }
        return listener.localPort
    }

    /** 一个连接：握手，然后收帧直到关闭。 */
    private fun serve(socket: Socket) {
        socket.use { serveOpen(it) }
    }

    private fun serveOpen(socket: Socket) {
        val input = BufferedInputStream(socket.getInputStream())
        val output = socket.getOutputStream()
        val head = readHead(input) ?: return
        val target = head.first().split(" ").getOrNull(1) ?: ""
        val headers = head.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val sessionId = target.substringAfter("sessionId=", "").substringBefore('&')
            .let { URLDecoder.decode(it, "UTF-8") }.toLongOrNull()
        val key = headers["sec-websocket-key"]
        val known = sessionId != null && synchronized(server) { sessions.any { it.str("id")?.toLong() == sessionId } }
        // Only the Upgrade header and Sec-WebSocket-Key are checked here. A WebSocket server under
        // the protocol also refuses a handshake that lacks "Connection: Upgrade" or
        // "Sec-WebSocket-Version: 13". This stub never reads either of those headers.
        if (key == null || !headers["upgrade"].equals("websocket", ignoreCase = true) || !known) {
            output.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            output.flush()
            return
        }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((key + WS_GUID).toByteArray(Charsets.US_ASCII))
        )
        output.write(
            ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray(Charsets.US_ASCII)
        )
        output.flush()
        val connection = WsConnection(output)
        synchronized(sockets) { sockets.getOrPut(sessionId!!) { ArrayList() } += connection }
        try {
            val text = java.io.ByteArrayOutputStream()
            while (true) {
                val frame = readFrame(input) ?: break
                when (frame.opcode) {
                    0x1, 0x0 -> {
                        text.write(frame.payload)
                        if (frame.fin) {
                            receive(sessionId!!, text.toByteArray().toString(Charsets.UTF_8))
                            text.reset()
                        }
                    }
                    0x8 -> {
                        connection.send(0x8, frame.payload.take(2).toByteArray())
                        break
                    }
                    0x9 -> connection.send(0xA, frame.payload)
                }
            }
        } catch (_: Exception) {
            // 对方断开
        } finally {
            synchronized(sockets) { sockets[sessionId]?.remove(connection) }
        }
    }

    /** 请求行与请求头，到空行为止；连接先断时为 null。 */
    private fun readHead(input: InputStream): List<String>? {
        val lines = ArrayList<String>()
        val line = StringBuilder()
        while (true) {
            val b = input.read()
            if (b < 0) return null
            if (b == '\n'.code) {
                val text = line.toString().trimEnd('\r')
                if (text.isEmpty()) return lines.takeIf { it.isNotEmpty() }
                lines += text
                line.setLength(0)
            } else {
                line.append(b.toChar())
            }
        }
    }

    private class Frame(val fin: Boolean, val opcode: Int, val payload: ByteArray)

    /** 读一帧：客户端的帧带掩码，在此解开。连接断开时为 null。 */
    private fun readFrame(input: InputStream): Frame? {
        val b0 = input.read()
        if (b0 < 0) return null
        val b1 = readByte(input)
        var length = (b1 and 0x7F).toLong()
        if (length == 126L) length = ((readByte(input) shl 8) or readByte(input)).toLong()
        else if (length == 127L) length = (0 until 8).fold(0L) { acc, _ -> (acc shl 8) or readByte(input).toLong() }
        /**
         * Frames without the mask bit are read and handled like masked ones. Under the WebSocket
         * protocol, a server closes the connection when a client sends an unmasked frame.
         */
        val mask = if (b1 and 0x80 != 0) ByteArray(4) { readByte(input).toByte() } else null
        val payload = ByteArray(length.toInt()) { readByte(input).toByte() }
        if (mask != null) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
        return Frame(b0 and 0x80 != 0, b0 and 0x0F, payload)
    }

    private fun readByte(input: InputStream): Int = input.read().also { if (it < 0) throw EOFException() }

    /** 服务端发出的帧不带掩码。 */
    private class WsConnection(private val output: OutputStream) {
        fun sendText(text: String) = runCatching { send(0x1, text.toByteArray(Charsets.UTF_8)) }

        @Synchronized
        fun send(opcode: Int, payload: ByteArray) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> {
                    output.write(126)
                    output.write(payload.size shr 8)
                    output.write(payload.size and 0xFF)
                }
                else -> {
                    output.write(127)
                    for (shift in 56 downTo 0 step 8) output.write(((payload.size.toLong() shr shift) and 0xFF).toInt())
                }
            }
            output.write(payload)
            output.flush()
        }
    }

    /** 307 转向：OkHttp 的 WebSocket 握手请求随之转到 location。 */
    private class Redirect(location: String) : Reply() {
        override val httpStatus = 307
        override val contentType = "text/plain; charset=utf-8"
        override val headers = mapOf("Location" to location)
        override fun bytes() = ByteArray(0)
    }

    private companion object {
        const val WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"
    }
}
