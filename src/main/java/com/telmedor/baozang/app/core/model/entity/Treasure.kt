/*
 * A serializable treasure record whose fields are almost all nullable or defaulted, so partial
 * payloads still decode. Three helpers turn raw fields into display values: time left before a
 * time-based publish ends, a metre or kilometre distance label, and a text bracket for the chance
 * value.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class Treasure(
    val id: Long? = null,
    val style: String? = null,
    val status: Int? = null,
    val count: Int? = null,
    val ownerId: String? = null,
    val createrId: String? = null,
    val distributorId: String? = null,
    val tcode: String? = null,
    val type: String? = null,
    val excavateStatus: Int? = null,
    val excavateCount: Int? = null,
    val userExcavateCount: Int? = null,
    val dayUserExcavateCount: Int? = null,
    val freeUserExcavateCount: Int? = null,
    val userExcavateInterval: Int? = null,
    val chance: Int? = null,
    val extraChance: Int? = null,
    val spuId: Long? = null,
    val spu: GoodsSpu? = null,
    val skuId: Long? = null,
    val sku: GoodsSku? = null,
    val skuQuantity: Int? = null,
    val pools: String? = null,
    val poolSkuQuantity: Int? = null,
    val payMode: String? = null,
    val payPrice: Float? = null,
    val receiveMode: String? = null,
    val publishMode: String? = null,
    val publishRequire: String? = null,
    val isRob: Int? = null,
    val reducePrice: Float = 0f,
    val name: String? = null,
    val icon: String? = null,
    val place: String? = null,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val detailAddress: String? = null,
    val pickupPointId: Long? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val createTime: String? = null,
    val distance: Double = 0.0,
    val x: Int = 0,
    val y: Int = 0,
    val relativeX: Double = 0.0,
    val relativeY: Double = 0.0,
    val angle: Double = 0.0,
    val selected: Boolean = false
) {

    // Returns milliseconds left only when publishMode is "time"; a null publishRequire, an ended
    // window or any other mode yields 0, and non-numeric text makes toLong throw.
    fun remainingTime(): Long {
        if (publishMode == "time") {
            // publishRequire holds the end time in seconds
            val endTime = (publishRequire?.toLong() ?: 0L) * 1000
            // Example: publishRequire "1000" gives endTime 1,000,000 ms, compared against the
            // current epoch time.
            val diff = endTime - System.currentTimeMillis()
            if (diff > 0) {
                return diff
            }
        }

        return 0L
    }

    fun distanceText(): String {
        // Values under 1000 are truncated, not rounded: 999.9 shows "999m".
        return if (distance < 1000) {
            "${distance.toInt()}m"
        } else {
            val rate = distance / 1000
            // Whole kilometres drop the decimal: 2000 gives "2km", while 2500 gives "2.5km".
            if (rate % 1 == 0.0) {
                "${rate.toInt()}km"
            } else {
                // String.format uses the default locale, so the decimal separator can differ by
                // device.
                String.format("%.1fkm", rate)
            }
        }
    }

    fun chanceText(): String {
        val rate = chance ?: return "未知"
        // Branches run from the highest threshold down and the first match wins: 5000 hits the
        // third, and exactly 100000 falls to the second.
        return when {
            rate > 100000 -> "大于十分之一"
            rate > 10000 -> "大于百分之一"
            rate > 1000 -> "大于千分之一"
            rate > 100 -> "大于万分之一"
            rate > 10 -> "大于十万分之一"
            else -> "极低"
        }
    }
}
