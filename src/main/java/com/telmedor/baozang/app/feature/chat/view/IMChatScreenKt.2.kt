package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.ui.component.chat.ChatInputArea
import com.telmedor.baozang.app.core.ui.component.chat.StatusIndicator
import com.telmedor.baozang.app.core.ui.component.chat.VoiceWaveAnimation

// Chat content area: the offline status indicator, the message list, the voice wave and the input bar.
@Composable
fun BoxScope.IMChatFullScreenContent(
    isOnline: Boolean,
    inputText: String,
    limit: Long,
    onInputChange: (Any?) -> Unit,
    onAttach: () -> Unit,
    onVoice: (Any?) -> Unit,
    onEmoji: (Any?) -> Unit,
    onImage: () -> Unit,
    onFile: () -> Unit,
    onSendClick: () -> Unit,
    onCancel: (Boolean) -> Unit,
    onTap: () -> Unit,
    conversationId: String,
    userName: String,
    userAvatarUrl: String,
    consumerMessages: List<*>,
    isLoadingMore: Boolean,
    loadMoreState: LoadMoreState,
    listState: LazyListState,
    imageSizeCache: Map<*, *>,
    onLoadMore: () -> Unit,
    onCopy: (Any?) -> Unit,
    onDelete: (Any?) -> Unit,
    onResend: (Any?, Any?) -> Unit,
    onImageClick: (Any?) -> Unit,
    onImagePrev: (Any?) -> Unit,
    onImageNext: (Any?) -> Unit,
    onImageLoaded: (Any?) -> Unit,
    onSearch: (Any?) -> Unit,
    onGo: (Any?) -> Unit,
    recordHolder: MutableState<Boolean>,
    widthHolder: MutableState<Int>,
) {
    AppColumn(modifier = Modifier.fillMaxSize()) {
        if (!isOnline) StatusIndicator("聊天状态离线")

        // weight(1f) gives the list all height left after the indicator, wave and input bar,
        // keeping the input bar at the bottom.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .pointerInput(Unit, remember { imChatTapHandler(onTap) })
        ) {
            MessageList(
                conversationId,
                userName,
                userAvatarUrl,
                consumerMessages,
                isLoadingMore,
                loadMoreState,
                listState,
                imageSizeCache,
                onLoadMore,
                onCopy,
                onDelete,
                onResend,
                onImageClick,
                onImagePrev,
                onImageNext,
                onImageLoaded,
                onSearch,
                onGo,
            )
        }

        // Reading the state value here makes this content recompose whenever the record flag
        // changes.
        VoiceWaveAnimation(readFlag(recordHolder))
        ChatInputArea(
            Modifier.fillMaxWidth(),
            inputText,
            limit,
            onInputChange,
            onAttach,
            onVoice,
            onEmoji,
            onImage,
            onFile,
            remember(onSendClick) {
                {
                    // The record flag is set before onSendClick runs, so the voice wave is shown
                    // from the next recomposition even if the callback changes other state.
                    writeFlag(recordHolder, true)
                    onSendClick()
                }
            },
            remember(onCancel) {
                { cancelled: Boolean -> writeFlag(recordHolder, false); onCancel(cancelled) }
            },
            readCount(widthHolder),
        )
    }
}

private fun readFlag(holder: MutableState<Boolean>): Boolean = holder.value

private fun writeFlag(holder: MutableState<Boolean>, value: Boolean) {
    holder.value = value
}

private fun readCount(holder: MutableState<Int>): Int = holder.value

private fun writeCount(holder: MutableState<Int>, value: Int) {
    holder.value = value
}

/** Tap handler for the chat content pane. */
private fun imChatTapHandler(onTap: () -> Unit): PointerInputEventHandler = PointerInputEventHandler {
    // Suspends for as long as the pointerInput stays attached, handling every tap.
    detectTapGestures(onTap = { onTap() })
}
