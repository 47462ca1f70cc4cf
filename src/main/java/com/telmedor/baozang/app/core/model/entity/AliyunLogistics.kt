/*
 * Raw logistics-query response; absent fields decode to their defaults.
 */
package com.telmedor.baozang.app.core.model.entity

import kotlinx.serialization.Serializable

/**
 * 阿里云物流查询接口的原始返回体，status 为 "0" 表示查询成功
 */
@Serializable
data class AliyunLogistics(
    val status: String = "",
    val msg: String = "",
    val result: Result? = null,
) {
    /**
     * Only the exact string "0" counts as success; a missing status decodes to "" and fails.
     */
    val isSucceeded: Boolean
        get() = status == "0"

    /**
     * 物流轨迹
     */
    @Serializable
    data class Result(
        val number: String = "",
        val type: String = "",
        val list: List<LogisticsItem>? = null,
    )
}
