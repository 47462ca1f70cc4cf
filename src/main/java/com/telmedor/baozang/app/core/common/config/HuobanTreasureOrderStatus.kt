/*
 * Order stages whose numeric codes equal those of the same-named OrderStatus entries, each with a
 * label resource.
 */
package com.telmedor.baozang.app.core.common.config

import com.telmedor.baozang.app.core.common.R

enum class HuobanTreasureOrderStatus(val labelRes: Int, val value: Int) {
    PENDING_SUBMIT_RECEIVE(R.string.order_status_pending_submit_receive, 11),
    PENDING_DELIVERY(R.string.order_status_pending_delivery, 20),
    PENDING_RECEIPT(R.string.order_status_pending_receipt, 30),
    COMPLETE(R.string.order_status_complete, 40);
}
