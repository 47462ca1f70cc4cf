/*
 * Holds a serializable location fix with optional address parts; the text helpers turn a missing
 * or "Unknown" part into an empty string for display.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Keys missing from serialized input decode to these defaults: coordinates become 0.0 and address
 * parts null.
 */
@Serializable
data class AppLocation(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var altitude: Double? = null,
    var accuracy: Float? = null,
    // 国家
    var nation: String? = null,
    // 省份
    var province: String? = null,
    // 城市
    var city: String? = null,
    // 城区
    var district: String? = null,
    // 乡镇
    var town: String? = null,
    // 村
    var village: String? = null,
    // 街道
    var street: String? = null,
    // 门牌号
    var streetNo: String? = null,
    // 完整地址
    var address: String? = null,

    // 核心地点
    var name: String? = null,
) {
    fun place(): String? = name
    /**
     * The !! is needed because a var property cannot be smart-cast after its null check; town =
     * "Unknown" returns "".
     */
    fun townText(): String = if (town == null || town == "Unknown") "" else town!!
    fun villageText(): String = if (village == null || village == "Unknown") "" else village!!
    fun streetText(): String = if (street == null || street == "Unknown") "" else street!!
    fun streetNoText(): String = if (streetNo == null || streetNo == "Unknown") "" else streetNo!!
}
