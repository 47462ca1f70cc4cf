package stubs.server

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * 上传：发放上传凭证，接收文件并保存在内存里，再按 key 提供下载。
 *
 * - POST /api/user/qiniu-token → QiniuConfig {token, bucket, protocol, domain}；文件地址 = protocol + domain + "/" + key
 * - POST /upload/qiniu[?key=]  头 `Authorization: UpToken <token>`，请求体 = 文件 → {key, hash}（七牛替代 SDK 的上传目标）
 * - POST base/comm/upload      → OssUpload {credentials {tmpSecretId, tmpSecretKey, sessionToken}, url, ...}，30 分钟有效
 * - PUT  <url>/<key>（即 /upload/cos/<key>，也收 POST）头 `x-cos-security-token: <sessionToken>`，请求体 = 文件 → 文件地址
 * - GET  <url>/<key>           → 上传到该地址的文件（与 COS 一样在上传地址提供对象）
 * - GET  /files/<key>          → 文件；seed/ 下的种子图片按名字画成纯色 PNG
 *
 * 没给 key 时以内容的 SHA-1 命名。
 */
internal class UploadApi(private val serverUrl: String) {
    private val uploadTokens = HashSet<String>()
    private val cosSessions = HashMap<String, Long>()
    private val files = HashMap<String, Pair<String, ByteArray>>()

    fun register(server: StubServer) {
        server.route("/api/user/qiniu-token", "POST") { qiniuToken() }
        server.route("/upload/qiniu", "POST") { qiniuUpload(it) }
        server.route("/base/comm/upload", "POST") { cosCredentials() }
        server.routePrefix("/upload/cos", "PUT", "POST", "GET") { if (it.method == "GET") file(it) else cosUpload(it) }
        server.routePrefix("/files/", "GET") { file(it) }
    }

    private fun qiniuToken(): Reply {
        val token = UUID.randomUUID().toString()
        uploadTokens += token
        return ok(buildJsonObject {
            put("token", token)
            put("bucket", "baozang")
            put("protocol", serverUrl.substringBefore("//") + "//")
            put("domain", serverUrl.substringAfter("//") + "/files")
        })
    }

    private fun qiniuUpload(call: Call): Reply {
        val token = call.header("Authorization")?.removePrefix("UpToken ")?.trim()
        if (token == null || token !in uploadTokens) return fail(401, "上传凭证无效")
        val key = store(call.str("key"), call)
        return ok(buildJsonObject {
            put("key", key)
            put("hash", sha1(call.body))
        })
    }

    private fun cosCredentials(): Reply {
        val start = Instant.now().epochSecond
        val expired = start + 30 * 60
        val sessionToken = UUID.randomUUID().toString()
        cosSessions[sessionToken] = expired
        return ok(buildJsonObject {
            putJsonObject("credentials") {
                put("tmpSecretId", "tmp-" + UUID.randomUUID().toString().take(8))
                put("tmpSecretKey", UUID.randomUUID().toString().replace("-", ""))
                put("sessionToken", sessionToken)
            }
            put("requestId", UUID.randomUUID().toString())
            put("expiration", Instant.ofEpochSecond(expired).toString())
            put("startTime", start)
            put("expiredTime", expired)
            put("url", "$serverUrl/upload/cos")
        })
    }

    private fun cosUpload(call: Call): Reply {
        // Real COS checks a request signature in the Authorization header, made with the temporary
        // secret key; this stub ignores that header and checks only that the x-cos-security-token
        // value was issued here and has not passed its expiry.
        val expires = call.header("x-cos-security-token")?.let { cosSessions[it] } ?: return fail(403, "上传凭证无效")
        if (Instant.now().epochSecond > expires) return fail(403, "上传凭证已过期")
        val name = URLDecoder.decode(call.path.removePrefix("/upload/cos").trimStart('/'), "UTF-8")
        // Real COS answers a successful PUT with an empty body and the object's ETag header; this
        // stub instead returns a JSON reply whose data is the file's download address under
        // /files/.
        return ok("$serverUrl/files/" + store(name.ifEmpty { null }, call))
    }

    private fun file(call: Call): Reply {
        val key = URLDecoder.decode(call.path.removePrefix("/files/").removePrefix("/upload/cos/"), "UTF-8")
        files[key]?.let { (type, bytes) -> return Reply.File(type, bytes) }
        if (key.startsWith("seed/")) return Reply.File("image/png", seedImage(key))
        return Reply.Body(404, "文件不存在：$key", kotlinx.serialization.json.JsonNull, httpStatus = 404)
    }

    private fun store(key: String?, call: Call): String {
        val name = key ?: sha1(call.body)
        files[name] = (call.contentType ?: "application/octet-stream") to call.body
        return name
    }

    private fun sha1(bytes: ByteArray) =
        MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }

    /** 种子图片：由名字决定的柔和纯色。 */
    private fun seedImage(name: String): ByteArray {
        val hue = (name.hashCode() and 0x7fffffff) % 360 / 360f
        val rgb = java.awt.Color.HSBtoRGB(hue, 0.35f, 0.9f)
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
