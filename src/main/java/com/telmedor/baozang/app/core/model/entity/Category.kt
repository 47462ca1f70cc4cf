package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 分类
 */
@Serializable
data class Category(
    val pid: Long = 0L,  // 父级CID
    val id: Long = 0L,   // CID
    val pname: String = "", // 父级名称
    val name: String = "",  // 名称
    val level: Int = 0, // 类目等级
    val plevel: Int = 0,
    val thumb: String? = null, // 分类封面图片
    val status: Int = 2, // 状态
    val wt: Int = 0,    // 权重
    val sortNum: Int = 0,    // 排序号
    val children: List<Category> = emptyList()
)
