/*
 * Holds one store record and turns its string-encoded fields into usable values: images and
 * description are parsed as bracketed, comma-separated lists, tags as a plain comma list, nullable
 * contact fields are merged into an Address with empty-string fallbacks, and distance in metres
 * becomes display text.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 店铺（门店）实体类
 */
@Serializable
data class Shop(
    val id: Long = 0,               // 店铺ID
    val brandId: Long = 0,          // 品牌ID
    val status: Int = 0,            // 状态
    val thumb: String? = null,      // 缩略图
    val primaryImage: String? = null,    // 主图
    val images: String? = null,     // 店铺图片（多张）
    val description: String = "[]",      // 描述，形如 ["a","b"] 的字符串
    val business: String? = null,
    val name: String? = null,       // 店铺名称
    var phone: String? = null,      // 店铺电话
    var province: String? = null,   // 省份
    var city: String? = null,       // 城市
    var district: String? = null,   // 县区
    var detailAddress: String? = null, // 详细地址
    var latitude: Double = 0.0,     // 纬度
    var longitude: Double = 0.0,    // 经度
    var distance: Double = 0.0,     // 距离（单位：米）
    val tags: String? = null,       // 店铺标签，多个用逗号分隔
    var openHours: String? = null,  // 营业时间
    var prebook: Int? = null,
    var freePoints: Int = 0,
    var roomList: List<Room> = emptyList(),  // 房间列表
    var spuList: List<MealSpu> = emptyList(), // 餐品列表
    val fuxiId: String? = null
) {
    // 解析图片列表（仅支持 ["url1","url2"] 格式，否则返回 null）
    fun imageList(): List<String>? {
        val value = images
        // Only a bracketed string is parsed, e.g. ["a.jpg", "b.jpg"] gives a.jpg and b.jpg; "[]"
        // gives an empty list rather than null.
        if (value != null && value.startsWith("[") && value.endsWith("]")) {
            return value.removeSurrounding("[", "]")
                .split(",")
                .map { it.trim().removeSurrounding("\"") }
                .filter { it.isNotBlank() }
        }
        // Reached when images is null or not wrapped in brackets.
        return null
    }

    // 解析描述列表，固定为 ["a","b"] 格式，否则返回空列表
    fun descriptionList(): List<String> {
        // Parsed the same way as imageList, but any unbracketed text falls through to an empty
        // list, never null.
        if (description.startsWith("[") && description.endsWith("]")) {
            return description.removeSurrounding("[", "]")
                .split(",")
                .map { it.trim().removeSurrounding("\"") }
                .filter { it.isNotBlank() }
        }
        return emptyList()
    }

    // 解析标签列表
    fun tagList(): List<String>? {
        // Null tags give null; otherwise "a, \"b\"" yields a and b.
        val value = tags ?: return null
        return value.split(",")
            .map { it.trim().removeSurrounding("\"") }
            .filter { it.isNotBlank() }
    }

    // 获取地址对象
    fun address(): Address = Address(
        name = name ?: "",
        phone = phone ?: "",
        province = province ?: "",
        city = city ?: "",
        district = district ?: "",
        detailAddress = detailAddress ?: ""
    )

    // 获取距离文本，格式化显示
    fun distanceText(): String {
        // Below 1000 the metres are truncated, so 999.9 shows "999m".
        if (distance < 1000) return "${distance.toInt()}m"
        val value = distance / 1000
        // Whole kilometres drop the decimal: 2000 gives "2km", while 1530 gives "1.5km" in the
        // default locale's number format.
        return if (value % 1.0 == 0.0) "${value.toInt()}km" else "%.1fkm".format(value)
    }
}
