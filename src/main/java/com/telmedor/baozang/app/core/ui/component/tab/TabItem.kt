package com.telmedor.baozang.app.core.ui.component.tab

/**
 * 标签页项
 * @param value 标识值，用于区分选中的是哪一项
 * @param label 显示的文字
 */
data class TabItem(val value: String, val label: String)
