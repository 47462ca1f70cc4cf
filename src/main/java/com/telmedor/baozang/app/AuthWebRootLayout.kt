/*
 * Vertical LinearLayout that pads its top by the system window top inset and consumes the insets,
 * so children such as a WebView get none.
 */
package com.telmedor.baozang.app

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

/**
 * 专为 WebView 页面设计的根布局
 * 自动避开状态栏
 */
class AuthWebRootLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // 默认为垂直排列
        orientation = VERTICAL
    }

    /**
     * Top padding is replaced on each dispatch, not added to; the other sides keep theirs.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // 获取状态栏高度，并将其作为顶部内边距
        // 随后消耗掉 Insets，防止子 View（如 WebView）重复处理
        setPadding(paddingLeft, insets.systemWindowInsetTop, paddingRight, paddingBottom)

        return insets.consumeSystemWindowInsets()
    }
}
