package com.telmedor.baozang.app.core.model.entity

/**
 * 城市维度
 * @property communities List<CommunityNode> 城市包含的社区列表
 */
data class CityNode(
    val city: String,
    val province: String,
    val communities: MutableList<CommunityNode> = arrayListOf()
) : TreeNode()
