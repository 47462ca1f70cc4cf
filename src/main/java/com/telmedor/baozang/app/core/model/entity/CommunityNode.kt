/*
 * Tree leaf: a Community copy whose id, name, province and city are non-null.
 */
package com.telmedor.baozang.app.core.model.entity

data class CommunityNode(
    val id: Long,
    val name: String,
    val image: String?,
    val deadlineTime: String?,
    val wt: Int?,
    val province: String,
    val city: String,
    val kind: String?
) : TreeNode()
