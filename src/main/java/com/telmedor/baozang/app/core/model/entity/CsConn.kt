/*
 * Serializable record tying a user id to a connection id string, with an integer type and optional
 * timestamps.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any field is absent from the input.
 */
@Serializable
data class CsConn(
    val id: Long = 0,
    val userId: Long = 0,
    val connId: String = "",
    val type: Int = 0,
    val createTime: String? = null,
    val updateTime: String? = null
)
