package com.telmedor.baozang.app.core.model.entity

/**
 * Omitting cities gives each node its own new empty list, exposed only as a read-only List.
 */
data class ProvinceNode(
    val province: String,
    val cities: List<CityNode> = mutableListOf()
) : TreeNode()
