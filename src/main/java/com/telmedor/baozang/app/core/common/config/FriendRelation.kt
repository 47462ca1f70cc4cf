/*
 * Relation states with integer codes 0 to 3 and display labels.
 */
package com.telmedor.baozang.app.core.common.config

enum class FriendRelation(val value: Int, val label: String) {
    DELETE(0, "删除"),
    BLACKLIST(1, "黑名单"),
    STRANGER(2, "陌生人"),
    FRIEND(3, "好友");
}
