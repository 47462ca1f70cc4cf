/*
 * Payment options, each pairing a mode code string with a display label.
 */
package com.telmedor.baozang.app.feature.order.model

enum class PayMode(val mode: String, val label: String) {
    ALIPAY("alipay", "支付宝"),
    WECHAT("wechat", "微信"),
    POINTS("points", "宝藏积分")
}
