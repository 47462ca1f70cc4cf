/*
 * Holds four integer counts read with kotlinx.serialization from JSON keys named in Chinese by
 * SerialName; any missing key defaults to zero.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceCount(
    @SerialName("茶空间")
    val teaspace: Int = 0,
    @SerialName("创建宝藏")
    val treasure: Int = 0,
    @SerialName("社群")
    val community: Int = 0,
    @SerialName("君爻回流")
    val junyao: Int = 0
)
