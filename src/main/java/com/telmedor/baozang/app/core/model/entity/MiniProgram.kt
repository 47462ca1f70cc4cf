package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 小程序实体类。
 * 定义了一个小型应用或工具的基础信息。
 *
 * @property id ID，可为空。
 * @property code 小程序的标识码，可为空。
 * @property name 小程序的显示名称，可为空。
 * @property image 小程序的图片，可为空。
 * @property wt 权重，可为空。
 * @property badgeCount 角标数量
 */
@Serializable
data class MiniProgram(
    val id: Long? = null,
    val code: String? = null,
    val name: String? = null,
    val image: String? = null,
    val wt: Int? = null,
    val badgeCount: Int = 0
)
