/*
 * Serializable dictionary entry whose fields are all nullable but default to zero or an empty
 * name.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

@Serializable
data class DictItem(
    val typeId: Long? = 0,
    val parentId: Long? = 0,
    val name: String? = "",
    val id: Long? = 0,
    val value: Int? = 0
)
