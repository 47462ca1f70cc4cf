/*
 * Holds a serializable entry with an id, title, tip, status flag, optional status, claim flag and
 * action list, and supplies a fixed catalogue of six entries. Defaults let entries omit
 * claimPermission and actions.
 */
package com.telmedor.baozang.app.feature.huoban.model

import kotlinx.serialization.Serializable

@Serializable
data class EquityItem(
    val id: String,
    val title: String,
    val tip: String,
    val showStatus: Boolean,
    val status: String?,
    val claimPermission: Boolean = false,
    val actions: List<EquityAction> = emptyList(),
) {
    companion object {
        /**
         * Builds a new list on each call, so changes a caller makes never reach later calls;
         * entries keep the order of the add calls.
         */
        fun getEquityItemList(): List<EquityItem> {
            val arr = mutableListOf<EquityItem>()

            // Only this entry sets showStatus to false; every entry leaves status null and
            // claimPermission false.
            arr.add(
                EquityItem(
                    id = "points",
                    title = "宝藏积分",
                    tip = "查看、充积分、转让",
                    showStatus = false,
                    status = null,
                ),
            )

            arr.add(EquityItem(id = "supply", title = "创建宝藏", tip = "发布产品，管理货款", showStatus = true, status = null))
            arr.add(
                EquityItem(
                    id = "distribution",
                    title = "分销",
                    tip = "管理分销佣金、查看客户",
                    showStatus = true,
                    status = null,
                ),
            )
            arr.add(
                EquityItem(
                    id = "restaurant",
                    title = "餐饮",
                    tip = "管理品牌、门店、菜单、订单",
                    showStatus = true,
                    status = null,
                ),
            )
            arr.add(
                EquityItem(
                    id = "hotel",
                    title = "酒店民宿",
                    tip = "管理品牌、门店、订单",
                    showStatus = true,
                    status = null,
                ),
            )
            // The only entry with actions: one action keyed "claim".
            arr.add(
                EquityItem(
                    id = "teaspace",
                    title = "茶空间",
                    tip = "管理品牌、门店、订单",
                    showStatus = true,
                    status = null,
                    actions = listOf(EquityAction(action = "claim", text = "认领茶空间")),
                ),
            )

            // The declared type is read-only, but the object returned is the mutable list.
            return arr
        }
    }
}
