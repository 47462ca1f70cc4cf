/*
 * A serializable value type holding one record of ids, names, an avatar and a creation time.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that leaves out any
 * key.
 */
@Serializable
data class Helper(
    val id: Long? = null,
    val distributorId: String? = null,
    val distributorName: String? = null,
    val helperId: String? = null,
    val helperName: String? = null,
    val helperAvatar: String? = null,
    val createTime: String? = null
)
