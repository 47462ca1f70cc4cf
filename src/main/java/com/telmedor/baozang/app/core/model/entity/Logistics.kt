/*
 * Holds one shipment record (recipient, address, waybill and carrier fields) and converts it to
 * and from JSON through one shared, lenient Json instance. Decoding never throws: a blank or
 * unparsable string yields a record with id 0 and empty strings.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 物流信息
 */
@Serializable
data class Logistics(
    /**
     * 物流信息ID
     */
    @SerialName("id")
    var id: Long = 0,

    /**
     * 订单号
     */
    @SerialName("onum")
    var onum: String = "",
    /**
     * 签收人
     */
    @SerialName("name")
    var name: String = "",

    /**
     * 手机号
     */
    @SerialName("phone")
    var phone: String = "",

    /**
     * 省份
     */
    @SerialName("province")
    var province: String = "",

    /**
     * 城市
     */
    @SerialName("city")
    var city: String = "",
    /**
     * 区县
     */
    @SerialName("district")
    var district: String = "",
    /**
     * 详细地址
     */
    @SerialName("detailAddress")
    var detailAddress: String = "",

    /**
     * 运单号
     */
    @SerialName("waybillId")
    var waybillId: String = "",

    /**
     * 快递ID
     */
    @SerialName("deliveryId")
    var deliveryId: String = "",

    /**
     * 快递公司
     */
    @SerialName("deliveryName")
    var deliveryName: String = "",

    /**
     * 发货时间
     */
    @SerialName("deliveryTime")
    var deliveryTime: String = "",

    ) {
    // 使用专用 Json 配置（宽松模式）
    fun toJsonString(): String = json.encodeToString(this)

    companion object {

        // Built once and shared by both conversions, so encoding and decoding use the same
        // settings.
        private val json = Json {
            ignoreUnknownKeys = true  // 忽略JSON中存在但实体类中没有的字段
            coerceInputValues = true   // 自动转换不合法的输入值（如null转默认值）
            isLenient = true           // 宽松模式，更容错地解析JSON
        }
        fun fromJsonString(jsonString: String): Logistics {
            // Input such as "" or "   " skips the parser and returns the same all-default record
            // as a failed parse.
            if (jsonString.isBlank()) return Logistics()

            // Because Throwable is caught, callers cannot tell a parse failure from an empty
            // record.
            return try {
                // For example, {"id":5,"extra":1} decodes to id 5; "extra" is dropped and every
                // other field keeps its default.
                json.decodeFromString<Logistics>(jsonString)
            } catch (e: Throwable) {
                // 解析失败返回默认对象（避免崩溃）
                Logistics()
            }
        }

    }

}
