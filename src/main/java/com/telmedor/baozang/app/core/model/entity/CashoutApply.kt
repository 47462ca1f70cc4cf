/*
 * Carries one withdrawal request: amount, explanation and the payee's bank card details, every
 * field nullable.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires each key, though null is accepted.
 */
@Serializable
data class CashoutApply(
    //伏羲号
    val fuxiId: String?,
    //提现金额
    val amount: Float?,
    //申请提现说明
    val business: String?,
    //开户人
    val bankCardHolder: String?,
    //开户行
    val bankCardName: String?,
    //卡号
    val bankCardNumber: String?,
)
