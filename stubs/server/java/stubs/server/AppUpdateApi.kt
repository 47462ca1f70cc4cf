package stubs.server

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

/**
 * 应用更新包：configs.json 里 app.version.android 的 apkUrl 指向这里。
 *
 * - GET /app/apk/<文件名> → 配置所写版本的安装包：这里没有真的 APK，是一个 zip，内含该版本信息 version.json
 *   （application/vnd.android.package-archive）；文件名不是配置的 apkUrl 时 404
 */
internal class AppUpdateApi(seed: SeedData) {
    private val configs = seed.load("configs")

    fun register(server: StubServer) {
        server.routePrefix("/app/apk/", "GET") { apk(it) }
    }

    private fun apk(call: Call): Reply {
        val value = configs.firstOrNull { it.str("configKey") == "app.version.android" }?.str("configValue")
        val version = value?.let { Json.parseToJsonElement(it) as? JsonObject }
        if (version == null || version.str("apkUrl")?.endsWith(call.path) != true) {
            return Reply.Body(404, "安装包不存在：${call.path}", JsonNull, httpStatus = 404)
        }
        // The zip holds only version.json, so Android's package installer cannot parse it as an
        // app.
        val bytes = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("version.json"))
                zip.write(version.toString().toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
        }.toByteArray()
        return Reply.File("application/vnd.android.package-archive", bytes)
    }
}
