package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.database.entity.IMMessageEntity
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.model.entity.MessagePosition

@Composable
fun MessageList(
    friendId: String,
    friendAvatar: String,
    meAvatar: String,
    messages: List<IMMessageEntity>,
    isLoading: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    scrollState: LazyListState,
    uploadProgress: Map<Long, Int> = emptyMap(),
    onLoadMore: () -> Unit = { },
    onShowFullImage: (String) -> Unit = {},
    onShowFullVideo: (String) -> Unit = {},
    onShowMessageActions: (IMMessageEntity, MessagePosition) -> Unit = { _, _ -> },
    onOpenGoodsCard: (String) -> Unit = {},
    onOpenTreasureCard: (String) -> Unit = {},
    onOpenTeaspaceCard: (String) -> Unit = {},
    onOpenWuyiShuyuanCard: (String) -> Unit = {},
    onOpenPointsGoodsCard: (String) -> Unit = {},
    onOpenPointsTransferCard: (String) -> Unit = {},
) {
    // 监听列表布局变化，用于触发分页加载
    LaunchedEffect(scrollState, loadMoreState) {
        // snapshotFlow emits on each layout change, and LoadMoreCollector decides from it whether
        // to call onLoadMore; the effect restarts when loadMoreState changes so the collector
        // never holds an outdated state.
        snapshotFlow { scrollState.layoutInfo }.collect(
            LoadMoreCollector(
                state = loadMoreState,
                onLoadMore = onLoadMore,
            ),
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart, // 消息方向上下颠倒，所以这里用TopStart
    ) {
        // Every value captured below is a key, so the content lambda is rebuilt only when one of
        // them changes; a new captured parameter must be added here too or items keep its stale
        // value.
        val listContent: LazyListScope.() -> Unit = remember(
            messages,
            friendAvatar,
            meAvatar,
            friendId,
            uploadProgress,
            onShowFullImage,
            onShowFullVideo,
            onShowMessageActions,
            onOpenGoodsCard,
            onOpenTreasureCard,
            onOpenTeaspaceCard,
            onOpenWuyiShuyuanCard,
            onOpenPointsGoodsCard,
            onOpenPointsTransferCard,
        ) {
            {
                // Keying by msgId keeps each item's state and scroll anchor across inserts; msgId
                // must be unique within messages, since LazyColumn rejects duplicate keys.
                itemsIndexed(
                    messages,
                    key = { _, message -> message.msgId },
                ) { index, message ->
                    MessageListItem(
                        index = index,
                        message = message,
                        messages = messages,
                        friendAvatar = friendAvatar,
                        meAvatar = meAvatar,
                        friendId = friendId,
                        uploadProgress = uploadProgress,
                        onShowFullImage = onShowFullImage,
                        onShowFullVideo = onShowFullVideo,
                        onShowMessageActions = onShowMessageActions,
                        onOpenGoodsCard = onOpenGoodsCard,
                        onOpenTreasureCard = onOpenTreasureCard,
                        onOpenTeaspaceCard = onOpenTeaspaceCard,
                        onOpenWuyiShuyuanCard = onOpenWuyiShuyuanCard,
                        onOpenPointsGoodsCard = onOpenPointsGoodsCard,
                        onOpenPointsTransferCard = onOpenPointsTransferCard,
                    )
                }
            }
        }

        // reverseLayout puts messages[0] at the bottom and grows the list upward, so scrolling
        // toward the list's end moves up the screen.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
            contentPadding = PaddingValues(vertical = spacePaddingSmall),
            reverseLayout = true,
            content = listContent,
        )
    }
}
