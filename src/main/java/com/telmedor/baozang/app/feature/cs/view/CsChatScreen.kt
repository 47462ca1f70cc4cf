/*
 * Builds the customer-service chat screen from ViewModel state. CsChatRoute collects the
 * ViewModel's StateFlows and passes their values, plus stable method references, to a stateless
 * CsChatScreen. The screen nests a Scaffold, a network-state view and a content column that holds
 * a reversed message list and the input area. Each emission of the new-message flow scrolls the
 * list to index 0, which is the bottom. Ids in newMessageIds make their rows slide in, then after
 * 500 ms report back through onClearMessageAnimation. Load-more fires whenever the loader item
 * after the last message becomes visible while the state is PullToLoad.
 */
package com.telmedor.baozang.app.feature.cs.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFrom
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.component.AppColumn
import com.telmedor.baozang.app.core.designsystem.component.AppRow
import com.telmedor.baozang.app.core.designsystem.component.FullScreenBox
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeExtraLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingXSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.Message
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.chat.ChatInputArea
import com.telmedor.baozang.app.core.ui.component.chat.ChatLoadMore
import com.telmedor.baozang.app.core.ui.component.image.Avatar
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.tag.Tag
import com.telmedor.baozang.app.core.ui.component.tag.TagStyle
import com.telmedor.baozang.app.core.ui.component.tag.TagType
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.core.util.time.TimeUtils
import com.telmedor.baozang.app.feature.cs.R
import com.telmedor.baozang.app.feature.cs.viewmodel.CsChatViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Corner radii run topStart, topEnd, bottomEnd, bottomStart, so the user's bubble has a sharp 4dp
 * top-end corner on the side where its avatar sits.
 */
private val UserChatBubbleShape = RoundedCornerShape(18.dp, 4.dp, 18.dp, 18.dp)

/**
 * This is the mirror of the user shape: the sharp corner is top-start, facing the other party's
 * avatar on the left.
 */
private val OtherChatBubbleShape = RoundedCornerShape(4.dp, 18.dp, 18.dp, 18.dp)

/**
 * 客服聊天页面
 *
 * @param model 客服聊天 ViewModel
 */
@Composable
fun CsChatRoute(
    model: CsChatViewModel = hiltViewModel(),
) {
    // collectAsState with no initial value reads each StateFlow's current value, and any new value
    // recomposes this route with fresh arguments.
    val uiState by model.uiState.collectAsState()
    val messages by model.messages.collectAsState()
    val isLoadingHistory by model.isLoadingHistory.collectAsState()
    val loadMoreState by model.loadMoreState.collectAsState()
    val inputText by model.inputText.collectAsState()
    val newMessageIds by model.newMessageIds.collectAsState()

    // remember(model) keeps the same lambda instances across recompositions, so the screen sees
    // unchanged callback parameters while the ViewModel stays the same. newMessageEvent is passed
    // as the Flow itself and is collected further down, in CsChatContentView.
    CsChatScreen(
        uiState = uiState,
        messages = messages,
        isLoadingHistory = isLoadingHistory,
        loadMoreState = loadMoreState,
        inputText = inputText,
        newMessageIds = newMessageIds,
        onBackClick = remember(model) { model::navigateBack },
        onRefresh = remember(model) { model::retryRequest },
        onLoadMore = remember(model) { model::loadMoreMessages },
        onSendMessage = remember(model) { { model.sendMessage() } },
        onInputTextChange = remember(model) { model::updateInputText },
        onMarkAsRead = remember(model) { model::markMessagesAsRead },
        newMessageEvent = model.newMessageEvent,
        onClearMessageAnimation = remember(model) { model::clearMessageAnimation },
    )
}

/**
 * Every parameter has a default, so a call with no arguments renders the Loading state with an
 * empty chat.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CsChatScreen(
    uiState: BaseNetworkUiState<Unit> = BaseNetworkUiState.Loading,
    messages: List<Message> = emptyList(),
    isLoadingHistory: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    inputText: String = "",
    newMessageIds: Set<Long> = emptySet(),
    onBackClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    onSendMessage: () -> Unit = {},
    onInputTextChange: (String) -> Unit = {},
    onMarkAsRead: () -> Unit = {},
    newMessageEvent: Flow<Unit>? = null,
    onClearMessageAnimation: (Long) -> Unit = {},
) {
    val topAppBarState = rememberTopAppBarState()
    // The pinned behavior's nested-scroll connection is attached to the Scaffold, so scrolling in
    // the content reaches the app bar state.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)
    // Navigation-bar and IME insets are removed from innerPadding. The keyboard gap is applied
    // once by imePadding in CsChatContentView; keeping ime here as well would add it twice.
    val windowInsets =
        ScaffoldDefaults.contentWindowInsets.exclude(WindowInsets.navigationBars)
            .exclude(WindowInsets.ime)
    Scaffold(modifier = Modifier.fillMaxSize().nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            CenterTopAppBar(
                titleRes = R.string.customer_service_chat,
                onBackClick = onBackClick,
            )
        },
        contentWindowInsets = windowInsets,
        content = { innerPadding ->
            BaseNetworkView(
                uiState = uiState,
                paddingValues = innerPadding,
                onRetry = onRefresh,
                content = {
                    CsChatContentView(
                        messages = messages,
                        isLoadingHistory = isLoadingHistory,
                        loadMoreState = loadMoreState,
                        inputText = inputText,
                        newMessageIds = newMessageIds,
                        onLoadMore = onLoadMore,
                        onSendMessage = onSendMessage,
                        onInputTextChange = onInputTextChange,
                        onClearMessageAnimation = onClearMessageAnimation,
                        newMessageEvent = newMessageEvent,
                    )
                },
            )
        },
    )
}

@Composable
private fun CsChatContentView(
    modifier: Modifier = Modifier,
    messages: List<Message>,
    isLoadingHistory: Boolean,
    loadMoreState: LoadMoreState,
    inputText: String,
    newMessageIds: Set<Long>,
    onLoadMore: () -> Unit,
    onSendMessage: () -> Unit,
    onInputTextChange: (String) -> Unit,
    onClearMessageAnimation: (Long) -> Unit,
    newMessageEvent: Flow<Unit>? = null,
) {
    // The list state is created here so that the new-message effect and MessageList share one
    // scroll position.
    val scrollState = rememberLazyListState()

    // The effect is keyed on the Flow instance and restarts only when a different flow is passed.
    // With null, nothing is collected and new messages never auto-scroll.
    LaunchedEffect(newMessageEvent) {
        newMessageEvent?.collect { scrollState.animateScrollToItem(0) }
    }

    // imePadding lifts the whole column above the keyboard, which keeps the input area visible
    // while typing.
    FullScreenBox(modifier = modifier.imePadding()) {
        AppColumn(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the list all the height left after the input area, so the input
            // stays pinned to the bottom.
            Box(
                modifier =
                    Modifier.weight(weight = 1f).fillMaxWidth(),
                content = {
                    MessageList(
                        messages = messages,
                        isLoading = isLoadingHistory,
                        loadMoreState = loadMoreState,
                        scrollState = scrollState,
                        newMessageIds = newMessageIds,
                        onLoadMore = onLoadMore,
                        onClearMessageAnimation = onClearMessageAnimation,
                    )
                },
                contentAlignment = Alignment.TopStart,
            )

            ChatInputArea(
                modifier = Modifier.fillMaxWidth(),
                text = inputText,
                onValueChange = onInputTextChange,
                onSend = { onSendMessage() },
            )
        }
    }
}

@Composable
fun MessageList(
    messages: List<Message>,
    isLoading: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.PullToLoad,
    scrollState: LazyListState,
    newMessageIds: Set<Long>,
    onLoadMore: () -> Unit = {},
    onClearMessageAnimation: (Long) -> Unit,
) {
    // This scope runs the jump button's suspend scroll from a click handler, which is not a
    // composable context.
    val scope = rememberCoroutineScope()

    // Keying on loadMoreState restarts the collector with the current state, because the captured
    // value would otherwise go stale. The trigger index is totalItemsCount - 1, the ChatLoadMore
    // item. Example: 20 messages give 21 items, so onLoadMore fires when index 20 is the last
    // visible item. With no messages, index 0 is the loader and fires at once. The call repeats on
    // every new layout until loadMoreState leaves PullToLoad.
    LaunchedEffect(scrollState, loadMoreState) {
        snapshotFlow { scrollState.layoutInfo }
            .collect { layoutInfo ->
                val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
                // When nothing is visible, lastVisibleIndex is null and never equals the count, so
                // no load starts.
                if (loadMoreState is LoadMoreState.PullToLoad &&
                    lastVisibleIndex == layoutInfo.totalItemsCount - 1
                ) {
                    onLoadMore()
                }
            }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // reverseLayout draws index 0 at the bottom, so messages are expected newest first, and
        // scrolling to item 0 means jumping to the latest message.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState,
            contentPadding = PaddingValues(vertical = spacePaddingSmall),
            reverseLayout = true,
        ) {
            // Keying by id keeps each row's remembered state, such as Message's visible flag,
            // attached to its message when new items are inserted at index 0. Lazy list keys must
            // be unique, so duplicate ids fail.
            itemsIndexed(messages, key = { _, item -> item.id }) { _, msg ->
                MessageListItem(
                    msg = msg,
                    newMessageIds = newMessageIds,
                    onAnimationFinished = onClearMessageAnimation,
                    messages = messages,
                )
            }
            // 反向布局下，最后一项（加载更多）显示在列表顶部
            item {
                // The loader gets the same scroll state and callback, so it can trigger loading
                // independently of the layout collector above.
                ChatLoadMore(
                    loadMoreState = loadMoreState,
                    scrollState = scrollState,
                    onLoadMore = onLoadMore,
                )
            }
        }

        val showJumpToBottom by
        remember {
            // derivedStateOf recomposes only when the boolean flips, not on every scroll frame.
            // Example: the button appears once index 3 or higher is the first visible item,
            // meaning at least three of the newest rows have scrolled off below.
            derivedStateOf { scrollState.firstVisibleItemIndex > 2 }
        }
        // Aligned to the bottom center of the list area; a click animates back to the newest
        // message.
        JumpToBottom(
            enabled = showJumpToBottom,
            onClicked = { scope.launch { scrollState.animateScrollToItem(0) } },
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}

/**
 * 消息列表项：需要时先显示时间头，再显示消息；type 为 0 的是用户自己发的
 */
@Composable
fun MessageListItem(
    msg: Message,
    newMessageIds: Set<Long>,
    onAnimationFinished: (Long) -> Unit,
    messages: List<Message>,
) {
    // indexOf scans the list for the first element equal to msg, so each row costs a linear
    // search. The index follows the newest-first order used by the list.
    val index = messages.indexOf(msg)
    if (TimeUtils.shouldShowTimeHeaderInList(messages, index)) {
        val dayText = TimeUtils.formatChatTime(msg.createTime)
        // An empty formatted time produces no header, even when the helper asks for one.
        if (dayText.isNotEmpty()) {
            DayHeader(dayText)
        }
    }
    // Both author flags are fixed to true, so every message shows its name row and avatar and gets
    // the top spacing. Only type 0 counts as the user's own message.
    Message(
        msg = msg,
        isUserMe = msg.type == 0,
        isFirstMessageByAuthor = true,
        isLastMessageByAuthor = true,
        isNewMessage = msg.id in newMessageIds,
        onAnimationFinished = { onAnimationFinished(msg.id) },
    )
}

/**
 * 消息 UI
 *
 * @param msg 消息
 * @param isUserMe 是否是用户自己
 * @param isFirstMessageByAuthor 是否是第一条信息
 * @param isLastMessageByAuthor 是否是最后一条信息
 * @param isNewMessage 是否是新消息
 * @param onAnimationFinished 动画结束回调
 */
@Composable
fun Message(
    msg: Message,
    isUserMe: Boolean,
    isFirstMessageByAuthor: Boolean,
    isLastMessageByAuthor: Boolean,
    isNewMessage: Boolean = false,
    onAnimationFinished: () -> Unit = {},
) {
    // A new message starts invisible, and the effect flips it to visible so AnimatedVisibility
    // plays its enter transition. Older messages start visible and do not animate. remember has no
    // key, so the flag stays true for as long as this item's state lives.
    var visible by remember { mutableStateOf(!isNewMessage) }

    LaunchedEffect(isNewMessage) {
        if (isNewMessage) {
            visible = true
            // The 500 ms wait outlasts both the 400 ms slide and the 100 + 300 ms fade. If
            // isNewMessage turns false or the row leaves composition first, the effect is
            // cancelled and the callback is skipped.
            delay(500)
            onAnimationFinished()
        }
    }

    val topPadding = if (isLastMessageByAuthor) spaceVerticalSmall else 0.dp
    AnimatedVisibility(
        visible = visible,
        enter =
            slideInHorizontally(
                animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing),
                initialOffsetX = { fullWidth -> if (isUserMe) fullWidth else -fullWidth },
            ) + fadeIn(
                animationSpec = tween(
                    durationMillis = 300,
                    delayMillis = 100,
                    easing = FastOutSlowInEasing,
                ),
            ),
    ) {
        AppRow(
            modifier =
                Modifier.padding(top = topPadding).fillMaxWidth()
                    .padding(horizontal = spacePaddingMedium),
            horizontalArrangement = if (isUserMe) Arrangement.End else Arrangement.Start,
            content = {
                if (!isUserMe && isLastMessageByAuthor) {
                    // The admin head image is used first; when it is an empty string, the avatar
                    // falls back to avatarUrl.
                    Avatar(
                        modifier = Modifier.align(Alignment.Top),
                        model =
                            msg.adminUserHeadImg.ifEmpty { msg.avatarUrl },
                        size = 36.dp,
                    )
                    SpaceHorizontalSmall()
                }

                AuthorAndTextMessage(
                    modifier = Modifier.weight(weight = 1f, fill = false),
                    msg = msg,
                    isUserMe = isUserMe,
                    isFirstMessageByAuthor = isFirstMessageByAuthor,
                    isLastMessageByAuthor = isLastMessageByAuthor,
                )

                if (isUserMe && isLastMessageByAuthor) {
                    SpaceHorizontalSmall()
                    // The user's avatar comes after the bubble, so with End arrangement it sits at
                    // the right edge.
                    Avatar(
                        modifier = Modifier.align(Alignment.Top),
                        model = msg.avatarUrl,
                        size = 36.dp,
                    )
                }
            },
        )
    }
}

@Composable
fun AuthorAndTextMessage(
    msg: Message,
    isUserMe: Boolean,
    isFirstMessageByAuthor: Boolean,
    isLastMessageByAuthor: Boolean,
    modifier: Modifier = Modifier,
) {
    AppColumn(
        modifier = modifier,
        horizontalAlignment = if (isUserMe) Alignment.End else Alignment.Start,
    ) {
        if (isLastMessageByAuthor) {
            // The name row appears only above a bubble that is marked as the author's last.
            AuthorNameTimestamp(message = msg, isUserMe)
        }
        ChatItemBubble(message = msg, isUserMe)
        if (isFirstMessageByAuthor) {
            // Last bubble before next author
            SpaceVerticalSmall()
        } else {
            // Between bubbles
            SpaceVerticalSmall()
        }
    }
}

@Composable
private fun AuthorNameTimestamp(message: Message, isUserMe: Boolean) {
    // Combine into a single accessibility element.
    AppRow(
        modifier = Modifier.padding(bottom = spacePaddingXSmall).semantics(mergeDescendants = true) {
        },
        horizontalArrangement = if (isUserMe) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            if (!isUserMe) {
                // The other party's name prefers adminUserName and falls back to nickName when
                // that is empty. The user's side always shows nickName.
                AppText(
                    modifier =
                        Modifier.alignBy(LastBaseline).paddingFrom(
                            LastBaseline,
                            after = spaceHorizontalXSmall,
                        ),
                    text =
                        message.adminUserName.ifEmpty { message.nickName },
                    size = TextSize.BODY_MEDIUM,
                )
            } else {
                AppText(
                    modifier =
                        Modifier.alignBy(LastBaseline).paddingFrom(
                            LastBaseline,
                            after = spaceHorizontalXSmall,
                        ),
                    text = message.nickName,
                    size = TextSize.BODY_MEDIUM,
                )
            }
        },
    )
}

@Composable
fun DayHeader(dayString: String) {
    // The date is drawn as a centered rounded label spanning the full width with vertical spacing,
    // so it separates message groups.
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = spacePaddingSmall),
        contentAlignment = Alignment.Center,
        content = {
            Surface(
                modifier = Modifier.padding(horizontal = spacePaddingMedium),
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                content = {
                    AppText(
                        modifier =
                            Modifier.padding(
                                horizontal = spacePaddingSmall,
                                vertical = 4.dp,
                            ),
                        text = dayString,
                        type = TextType.TERTIARY,
                        size = TextSize.BODY_SMALL,
                    )
                },
            )
        },
    )
}

@Composable
fun ChatItemBubble(message: Message, isUserMe: Boolean) {

    // The user's bubbles use primary with onPrimary text. The other party's use
    // surfaceContainerHigh with onSurface, the same tone as the day header.
    val backgroundBubbleColor =
        if (isUserMe) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.surfaceContainerHigh
        }

    val contentColor = if (isUserMe) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.onSurface
    }

    // content.type is lowercased before matching, so "image" in any case shows data as a 200dp
    // cropped image URL. Every other type, including unknown ones, shows data as plain text.
    Surface(
        shape = if (isUserMe) UserChatBubbleShape else OtherChatBubbleShape,
        color = backgroundBubbleColor,
        content = {
            when (message.content.type.lowercase()) {
                "image" ->
                    NetworkImage(
                        modifier = Modifier.padding(4.dp).size(200.dp),
                        url = message.content.data,
                        shape = RoundedCornerShape(12.dp),
                        contentScale = ContentScale.Crop,
                    )

                else ->
                    AppText(
                        text = message.content.data,
                        color = contentColor,
                        modifier =
                            Modifier.padding(horizontal = spacePaddingLarge)
                                .padding(
                                    vertical = spacePaddingMedium,
                                ),
                        size = TextSize.BODY_LARGE,
                    )
            }
        },
    )
}

@Composable
fun JumpToBottom(
    enabled: Boolean,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The spring with damping 0.5 overshoots while scaling up from 0.8, which gives the button a
    // bounce on entry. The exit is a plain 200 ms fade and shrink.
    AnimatedVisibility(
        modifier = modifier,
        visible = enabled,
        enter =
            fadeIn(animationSpec = tween(durationMillis = 300)) +
                scaleIn(
                    animationSpec =
                        spring(dampingRatio = 0.5f, stiffness = 200f),
                    initialScale = 0.8f,
                ),
        exit = fadeOut(animationSpec = tween(durationMillis = 200)) +
            scaleOut(tween(durationMillis = 200), targetScale = 0.8f),
        content = {
            Tag(
                modifier = Modifier.padding(bottom = spacePaddingSmall).clip(shapeExtraLarge)
                    .clickable(onClick = onClicked),
                text = stringResource(R.string.back_to_bottom),
                type = TagType.PRIMARY,
                style = TagStyle.LIGHT,
                shape = shapeExtraLarge,
            )
        },
    )
}
