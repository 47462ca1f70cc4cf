package com.telmedor.baozang.app.feature.chat.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.config.FriendRelation
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.feature.chat.R
import kotlinx.coroutines.flow.Flow

// Chat top bar: the title, followed by a small "stranger" badge when the peer is not a friend.
@Composable
private fun IMChatTopBar(
    title: String,
    relaction: Int,
    onBack: () -> Unit
) {
    CenterTopAppBar(
        navigationIcon = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
            ) {
                // Long titles are cut to a single line with an ellipsis instead of wrapping.
                Text(
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The badge appears only when the raw relation code equals the stranger value. Any
                // other code, including an unrecognised one, shows the plain title.
                if (relaction == FriendRelation.STRANGER.value) {
                    // The spacer sits inside the condition, so a title without a badge has no
                    // trailing gap.
                    Spacer(modifier = Modifier.size(SpaceHorizontalSmall))
                    // The shape is clipped before the background so the 12% primary tint fills the
                    // rounded corners. Padding comes after the background so the tint also covers
                    // the padding around the label.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
                            .padding(horizontal = 6.dp, vertical = 1.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.stranger),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
        },
        onBack = onBack
    )
}

// Chat body: hands the screen state and callbacks to the content view unchanged.
@Composable
private fun IMChatBody(
    title: String,
    myAvatar: String,
    targetAvatar: String,
    aiRole: String,
    isGroup: Boolean,
    messages: List<QiliaoMessage>,
    currentUserId: Long,
    emojiDict: Map<String, String>,
    canLoadMore: Boolean,
    loadMoreState: LoadMoreState,
    draftText: String,
    onLoadMore: () -> Unit,
    onSend: () -> Unit,
    onDraftChange: (String) -> Unit,
    onLongPress: (QiliaoMessage) -> Unit,
    onTextSelectedChange: (QiliaoMessage?) -> Unit,
    onStartVoiceRecord: () -> Unit,
    onPlayVoiceMessage: (QiliaoMessage) -> Unit,
    onMarkReadUpTo: (QiliaoMessage) -> Unit,
    onDelete: (QiliaoMessage) -> Unit,
    onEmojiSelect: (QiliaoMessage, String) -> Unit,
    onCancelVoiceRecord: () -> Unit,
    onPickTransfer: () -> Unit,
    onRemoveImage: (Uri) -> Unit,
    onSuggestionSelect: (String) -> Unit,
    onAcceptTransfer: (QiliaoMessage) -> Unit,
    onRejectTransfer: (QiliaoMessage) -> Unit,
    onCreateTransfer: (String) -> Unit,
    onRemoveEmoji: (QiliaoMessage) -> Unit,
    ugcMessageEvents: Flow<UgcMessageEvent>
) {
    // Arguments are passed by position, so their order must match the parameter list of
    // IMChatContentView. Several callbacks share a type, such as onAcceptTransfer and
    // onRejectTransfer, so swapping them would still compile but route taps to the wrong action.
    IMChatContentView(
        Modifier,
        title,
        myAvatar,
        targetAvatar,
        aiRole,
        isGroup,
        messages,
        currentUserId,
        emojiDict,
        canLoadMore,
        loadMoreState,
        draftText,
        onLoadMore,
        onSend,
        onDraftChange,
        onLongPress,
        onTextSelectedChange,
        onStartVoiceRecord,
        onPlayVoiceMessage,
        onMarkReadUpTo,
        onDelete,
        onEmojiSelect,
        onCancelVoiceRecord,
        onPickTransfer,
        onRemoveImage,
        onSuggestionSelect,
        onAcceptTransfer,
        onRejectTransfer,
        onCreateTransfer,
        onRemoveEmoji,
        ugcMessageEvents
    )
}
