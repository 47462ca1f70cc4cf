/*
 * Maps share-type strings to entries and display labels.
 */
package com.telmedor.baozang.app.core.common.config

/**
 * 面议图书分享方式
 */
enum class BookShareType(val value: String, val label: String) {
    FREE("free", "免费"),
    POINTS_EXCHANGE("points_exchange", "积分交换"),
    MONEY_EXCHANGE("money_exchange", "现金交换");

    companion object {
        val options: List<BookShareType> = BookShareType.entries.toList()

        fun fromValue(value: String?): BookShareType? {
            return BookShareType.entries.find { it.value == value }
        }

        fun labelOf(value: String): String {
            // Any value matching no entry, e.g. "gift", gets the fixed fallback label instead of
            // failing.
            return fromValue(value)?.label ?: "面议"
        }
    }
}
