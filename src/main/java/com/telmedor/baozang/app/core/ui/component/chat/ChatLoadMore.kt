/*
 * Renders the load-more row at the top of a reversed chat list purely from loadMoreState. It shows
 * a tappable prompt, a spinner while loading, nothing after success, an error line with optional
 * retry, or an end-of-history note. All labels go through ChatLoadMoreLabel, which adds a click
 * only when a callback is given.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.loading.WeLoading
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * 聊天记录顶部的“加载历史消息”（用于 reverseLayout 的消息列表，位于最后一项）
 *
 * @param loadMoreState 加载状态
 * @param scrollState 消息列表状态，加载中时保持本项可见
 * @param onLoadMore 加载历史回调；为 null 时加载失败只显示文字，不可点击重试
 */
@Composable
fun ChatLoadMore(
    loadMoreState: LoadMoreState,
    scrollState: LazyListState? = null,
    onLoadMore: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = spacePaddingSmall),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (loadMoreState) {
            // If onLoadMore is null, the prompt still shows in link style but cannot be tapped.
            LoadMoreState.PullToLoad -> {
                // 可点击的提示：也可以继续上滑触发加载
                ChatLoadMoreLabel(
                    text = stringResource(R.string.load_more_history),
                    type = TextType.LINK,
                    onClick = onLoadMore,
                )
            }

            LoadMoreState.Loading -> {
                WeLoading(size = 16.dp)
                SpaceHorizontalSmall()
                ChatLoadMoreLabel(text = stringResource(R.string.loading_history))
                if (scrollState != null) {
                    // Keyed on Unit, the effect runs once each time the Loading branch enters
                    // composition, not on every recomposition. It is cancelled when the state
                    // leaves Loading.
                    LaunchedEffect(Unit) {
                        // 反向布局下最后一项在顶部，滚到它以保持加载提示可见
                        val total = scrollState.layoutInfo.totalItemsCount
                        // The count is read when the effect starts, e.g. 50 items scrolls to index
                        // 49; with no items it does nothing, which avoids index -1.
                        if (total > 0) scrollState.scrollToItem(total - 1)
                    }
                }
            }

            // 加载成功后新消息已插入列表，本项不显示内容
            LoadMoreState.Success -> Unit

            LoadMoreState.Error -> {
                // The retry text only appears when there is a callback to run.
                if (onLoadMore != null) {
                    ChatLoadMoreLabel(
                        text = stringResource(R.string.load_more_error_retry),
                        type = TextType.ERROR,
                        onClick = onLoadMore,
                    )
                } else {
                    ChatLoadMoreLabel(
                        text = stringResource(R.string.load_more_error),
                        type = TextType.ERROR,
                    )
                }
            }

            LoadMoreState.NoMore -> {
                // End of history is plain tertiary text and is never clickable.
                ChatLoadMoreLabel(text = stringResource(R.string.no_more_messages))
            }
        }
    }
}

/**
 * Tertiary style by default; callers pass LINK or ERROR when the label needs emphasis.
 */
@Composable
private fun ChatLoadMoreLabel(
    text: String,
    type: TextType = TextType.TERTIARY,
    onClick: (() -> Unit)? = null,
) {
    // 先裁剪再点击，涟漪限制在小圆角内
    val modifier = if (onClick != null) {
        Modifier
            .clip(MaterialTheme.shapes.small)
            .clickable(onClick = onClick)
            .padding(horizontal = spacePaddingSmall, vertical = 4.dp)
    } else {
        // The same padding without the click keeps the label the same size whether or not it is
        // tappable.
        Modifier.padding(horizontal = spacePaddingSmall, vertical = 4.dp)
    }
    AppText(text = text, modifier = modifier, type = type, size = TextSize.BODY_SMALL)
}
