package com.telmedor.baozang.app.feature.order.model

/**
 * 支付宝支付结果：从 PayTask.payV2 返回的 Map 中取出 resultStatus、result、memo。
 */
class Alipay(raw: Map<String, String>?) {
    val resultStatus: String = raw?.get("resultStatus") ?: ""
    val result: String = raw?.get("result") ?: ""
    val memo: String = raw?.get("memo") ?: ""
}
