/*
 * Forms a tree where each node pairs a value with a label, and leaves default to no children.
 */
package com.telmedor.baozang.app.core.model.entity

data class Region(
    val value: String,
    val label: String,
    val children: List<Region> = emptyList()
)
