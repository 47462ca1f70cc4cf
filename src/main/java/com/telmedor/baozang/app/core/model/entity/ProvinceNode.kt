package com.telmedor.baozang.app.core.model.entity

/**
 * Omitting cities gives each node its own new empty list, which Community.toTree fills.
 */
data class ProvinceNode(
    val province: String,
    val cities: MutableList<CityNode> = mutableListOf()
) : TreeNode()
