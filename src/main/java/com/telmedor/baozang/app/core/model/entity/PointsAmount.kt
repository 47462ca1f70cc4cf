/*
 * Holds one serializable points record with every field nullable, and maps its business code to a
 * display title.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class PointsAmount(
    val id: Long?,
    val onum: String?,
    val fuxiId: String?,
    val toFuxiId:String?,
    val amount:Long?,
    val balance: Long?,
    val business: String?,
    val direction:String?,
    val recordStatus: Int?,
    val createTime: String?
) {
    fun getTitle():String {
        // Matching is exact and case-sensitive, so a null business or a code such as "Reward"
        // falls to the else branch.
        return when(business){
            // 宝藏机会兑换
            "chance" -> "宝藏机会兑换"
            // 积分充值
            "recharge" -> "积分充值"
            // 积分转让
            "transfer" -> "积分转让"
            // 积分奖励
            "reward" -> "积分奖励"
            else -> "未知状态"
        }
    }
}
