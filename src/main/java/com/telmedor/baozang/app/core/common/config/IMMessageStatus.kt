/*
 * Delivery states whose codes rise from unsent (1) to client receipt (4).
 */
package com.telmedor.baozang.app.core.common.config

enum class IMMessageStatus(val value: Int, val label: String) {
    UNSEND(1, "未发送"),
    SEND(2, "已发送"),
    ARRIVE_SERVER(3, "已达服务器/未达客户端"),
    RECEIVE(4, "已达客户端")
}
