/*
 * Sale states: listed, selling from warehouse, or withdrawn, each with a string key.
 */
package com.telmedor.baozang.app.core.common.config

enum class SaleWay(val value: String, val label: String) {
    ON_SALING("on_saling", "上架销售中"),
    REPOSITORY_SALING("repository_saling", "仓库销售中"),
    OFF_UNSOLD("off_unsold", "下架停售中"),
}
