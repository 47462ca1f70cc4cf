/*
 * Two treasure order states, received or not, each with a label string resource.
 */
package com.telmedor.baozang.app.core.common.config

import com.telmedor.baozang.app.core.common.R

enum class TreasureOrderStatus(val labelRes: Int) {
    RECEIVE(R.string.order_status_receive),
    UNRECEIVE(R.string.order_status_un_receive),
}
