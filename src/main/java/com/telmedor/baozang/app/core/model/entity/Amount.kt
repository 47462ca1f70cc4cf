/*
 * Serializable amount record with balance, direction and business codes, where getTitle turns
 * those codes into a display label.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class Amount(
    val id : Long?,
    val onum : String?,
    val fuxiId : String?,
    val amount : Double?,
    val balance : Double?,
    val business : String?,
    val direction : String?,
    val recordStatus : Int?,
    val createTime : String?
) {
    /**
     * Null or unlisted direction, and null or unlisted business under income, all fall back to the
     * same unknown-status label.
     */
    fun getTitle() : String {
        return when(direction) {
            "income" -> {
                // Only income is split by business; both outgo codes ignore business.
                when(business) {
                    "promotion" -> "推广收入"
                    "distribution" -> "分销收入"
                    "supply" -> "销售收入"
                    else -> "未知状态"
                }
            }

            "outgo" -> "支出"
            "outgo_cashout" -> "提现"

            else -> "未知状态"
        }
    }
}
