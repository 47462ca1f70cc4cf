/*
 * Two gift order sides, each giving a string resource for its label.
 */
package com.telmedor.baozang.app.core.common.config

import com.telmedor.baozang.app.core.common.R

enum class GiftOrderStatus(val labelRes: Int) {
    SENDER(R.string.order_status_sender),
    RECEIVER(R.string.order_status_receiver),
}
