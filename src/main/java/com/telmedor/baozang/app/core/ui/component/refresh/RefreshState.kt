/*
 * Keeps pull-to-refresh drag distance and flags as Compose state, fed by a nested scroll
 * connection. Upward user drags first shrink a shown header, and downward drags left over by the
 * list grow it at a damped rate. On release, onPreFling either marks refreshing and animates to
 * the header height, or animates back to zero, in the given scope. While isRefreshing or
 * isFinishing is true, drags and flings are ignored.
 */
package com.telmedor.baozang.app.core.ui.component.refresh

import androidx.compose.animation.core.animate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun rememberRefreshState(scope: CoroutineScope = rememberCoroutineScope()): RefreshState {
    // remember has no keys, so the first scope is kept even if a different one is passed later.
    return remember { RefreshState(scope) }
}

/**
 * 下拉刷新状态
 * - 下拉时内容与刷新头随手指下移（带阻尼），上推时先收回刷新头
 * - 松手时下拉距离超过刷新头高度则进入刷新，停在刷新头高度；否则收回
 *
 * @param scope 松手后执行回弹动画的协程作用域
 */
@Stable
class RefreshState(private val scope: CoroutineScope) {

    /** 是否正在刷新 */
    var isRefreshing by mutableStateOf(false)

    /** 是否处于刷新完成的展示阶段 */
    var isFinishing by mutableStateOf(false)

    /** 最近一次位移动画是否已结束 */
    var animateIsOver by mutableStateOf(true)

    /** 刷新头高度（px），由布局测量时写入，也是触发刷新的下拉距离 */
    var headerHeight by mutableFloatStateOf(0f)

    /**
     * The private setter limits offset changes to the connection and animateOffsetTo.
     */
    private var _indicatorOffset by mutableFloatStateOf(0f)

    /** 当前下拉距离（px） */
    val indicatorOffset: Float
        get() = _indicatorOffset

    /**
     * 以动画把下拉距离移动到 [target]
     */
    suspend fun animateOffsetTo(target: Float) {
        animateIsOver = false
        // Each animation frame overwrites the offset, starting from its current value.
        animate(initialValue = _indicatorOffset, targetValue = target) { value, _ ->
            _indicatorOffset = value
        }
        animateIsOver = true
    }

    /** 刷新中或完成展示中不响应拖动 */
    private val isBusy: Boolean
        get() = isRefreshing || isFinishing

    /**
     * 挂到刷新布局上的嵌套滚动连接
     */
    val connection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            // 上推且刷新头已展开：先收回刷新头，再交给列表滚动
            if (isBusy || source != NestedScrollSource.UserInput) return Offset.Zero
            if (available.y < 0 && _indicatorOffset > 0f) {
                // For example, offset 30 and delta -50 give offset 0, consumed -30, leaving -20
                // for the list.
                val newOffset = (_indicatorOffset + available.y).coerceAtLeast(0f)
                val consumed = newOffset - _indicatorOffset
                _indicatorOffset = newOffset
                return Offset(0f, consumed)
            }
            return Offset.Zero
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            // 列表已到顶仍在下拉：按一半距离下移，形成阻尼
            if (isBusy || source != NestedScrollSource.UserInput) return Offset.Zero
            if (available.y > 0f) {
                // A 40 px drag moves the header 20 px but reports all 40 consumed, so no parent
                // receives it.
                _indicatorOffset += available.y * DRAG_RATE
                return Offset(0f, available.y)
            }
            return Offset.Zero
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            // With no header showing, the fling is not consumed and passes on normally.
            if (isBusy || _indicatorOffset <= 0f) return Velocity.Zero
            // Offset must strictly exceed a measured height: with height 100, offset 120 refreshes
            // and settles at 100, while offset 100 collapses.
            if (_indicatorOffset > headerHeight && headerHeight > 0f) {
                isRefreshing = true
                scope.launch { animateOffsetTo(headerHeight) }
            } else {
                scope.launch { animateOffsetTo(0f) }
            }
            // 刷新头展开时吞掉这次惯性滑动
            return available
        }
    }

    private companion object {
        const val DRAG_RATE = 0.5f
    }
}
