/*
 * Payment methods, each pairing a string key with a display label.
 */
package com.telmedor.baozang.app.core.common.config

enum class PayMode(val value: String, val label: String) {
    ALIPAY("alipay", "支付宝"),
    WECHAT("wechat", "微信"),
    POINTS("points", "宝藏积分"),
    MONEY("money", "现金")
}
