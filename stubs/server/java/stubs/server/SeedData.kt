package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * 种子数据：stubs/server/data/NAME.json（类路径上的 stubs/server/data/...），每个文件是一个 JSON 数组。
 * 文本里的 `${server}` 换成服务地址，图片等链接因此指向本服务。
 */
internal class SeedData(private val serverUrl: String) {

    fun load(name: String): MutableList<JsonObject> {
        val text = SeedData::class.java.getResourceAsStream("/stubs/server/data/$name.json")
            ?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: error("缺少种子文件 stubs/server/data/$name.json")
        return Json.parseToJsonElement(text.replace("\${server}", serverUrl)).jsonArray
            .map { it.jsonObject }
            .toMutableList()
    }
}
