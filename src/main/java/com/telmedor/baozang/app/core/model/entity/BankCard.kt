package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 保存银行卡数据

@Serializable
data class BankCard(
    @SerialName("fuxiId")
    val fuxiId: String? = null,

    @SerialName("bankCardHolder")
    val bankCardHolder: String? = null, // 持卡人

    @SerialName("bankCardName")
    val bankCardName: String? = null,

    @SerialName("bankCardNumber")
    val bankCardNumber: String? = null,

    @SerialName("bankCardType")
    val bankCardType: Int? = null,

    @SerialName("icon")
    val icon: String? = null,
)
