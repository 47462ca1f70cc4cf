package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 伙伴信息
 */
@Serializable
data class Huoban(
    val fuxiId: String = "",
    // 父级伙伴ID
    val fatherId: String? = null,
    val shortName: String = "",
    val name: String = "",
    val avatar: String = "",
    val phone: String = "",
    val email: String = "",
    val passWord: String? = null,
    val pointsBalance: Long = 0,
    val equity: Equity? = null,
)
