package com.telmedor.baozang.app.core.util.toast

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.children
import com.telmedor.baozang.app.core.util.R

/**
 * Toast 工具类
 * 普通提示按黑/白样式显示（深色模式用白色样式），成功/错误/警告使用各自的布局
 * 使用前需在 Application 中调用 [init]
 */
@SuppressLint("StaticFieldLeak")
object ToastUtils {

    private lateinit var context: Context

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // true: 白色样式；false: 黑色样式
    private var whiteStyle = false

    /**
     * 初始化，深色模式下使用白色样式
     */
    fun init(context: Context, isDarkMode: Boolean) {
        this.context = context.applicationContext
        whiteStyle = isDarkMode
    }

    fun setWhiteStyle() {
        whiteStyle = true
    }

    fun setBlackStyle() {
        whiteStyle = false
    }

    fun show(text: CharSequence) {
        runOnMain { plainToast(text, Toast.LENGTH_SHORT).show() }
    }

    fun show(@StringRes resId: Int) {
        show(context.getString(resId))
    }

    fun showShort(text: String) {
        show(text)
    }

    fun showSuccess(text: String) {
        showLayout(R.layout.toast_success, text)
    }

    fun showSuccess(@StringRes resId: Int) {
        showSuccess(context.getString(resId))
    }

    fun showError(text: String) {
        showLayout(R.layout.toast_error, text)
    }

    fun showError(@StringRes resId: Int) {
        showError(context.getString(resId))
    }

    fun showWarning(text: String) {
        showLayout(R.layout.toast_warn, text)
    }

    fun showWarning(@StringRes resId: Int) {
        showWarning(context.getString(resId))
    }

    private fun plainToast(text: CharSequence, duration: Int): Toast {
        val textView = TextView(context).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(if (whiteStyle) Color.parseColor("#FF212121") else Color.WHITE)
            setPadding(dp(16), dp(10), dp(16), dp(10))
            background = GradientDrawable().apply {
                cornerRadius = dp(8).toFloat()
                setColor(if (whiteStyle) Color.WHITE else Color.parseColor("#CC000000"))
            }
        }
        @Suppress("DEPRECATION")
        return Toast(context).apply {
            view = textView
            this.duration = duration
            setGravity(Gravity.CENTER, 0, 0)
        }
    }

    private fun showLayout(@LayoutRes layout: Int, text: String) {
        runOnMain {
            val view = LayoutInflater.from(context).inflate(layout, null) as ViewGroup
            view.children.filterIsInstance<TextView>().first().text = text
            @Suppress("DEPRECATION")
            Toast(context).apply {
                this.view = view
                duration = Toast.LENGTH_SHORT
                setGravity(Gravity.CENTER, 0, 0)
            }.show()
        }
    }

    private fun dp(value: Int): Int =
        (value * context.resources.displayMetrics.density).toInt()

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
