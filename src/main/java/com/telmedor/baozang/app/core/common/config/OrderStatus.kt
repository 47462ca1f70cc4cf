/*
 * Order stages, each with a label resource and numeric code; codes ascend in declaration order,
 * and each tens digit groups related stages, e.g. 20 pending and 21 delayed delivery.
 */
package com.telmedor.baozang.app.core.common.config

import com.telmedor.baozang.app.core.common.R

enum class OrderStatus(val labelRes: Int, val value: Int) {
    /**
     * ALL has code 0, below every stage.
     */
    ALL(R.string.order_status_all, 0),
    PENDING_PAYMENT(R.string.order_status_pending_payment, 10),
    PENDING_SUBMIT_RECEIVE(R.string.order_status_pending_submit_receive, 11),
    PENDING_DELIVERY(R.string.order_status_pending_delivery, 20),
    DELAY_DELIVERY(R.string.order_status_delay_delivery, 21),
    PENDING_RECEIPT(R.string.order_status_pending_receipt, 30),
    PENDING_VERIFY(R.string.order_status_pending_verify, 31),
    COMPLETE(R.string.order_status_complete, 40),
    CANCELED_TIMEOUT(R.string.order_status_canceled_timeout, 50);
}
