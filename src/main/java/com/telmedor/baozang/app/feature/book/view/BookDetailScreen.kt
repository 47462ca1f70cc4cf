/*
 * Renders the book detail page. BookDetailRoute collects the view model's state flows and binds
 * its handlers into BookDetailScreen. BookDetailScreen hands the network state to BaseNetworkView
 * and draws the detail content inside it. The content stacks a scrolling list and a top bar in one
 * Box; the list turns its scroll position into a 0–255 value, keeps it in shared state and passes
 * it to the top bar as oldRatio. Cards in the list show book fields, falling back to empty text
 * when book is null. Tapping the status row leads to a bottom modal whose confirm button calls the
 * status-change handler, and the other user actions also go back up as callbacks.
 */
package com.telmedor.baozang.app.feature.book.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.config.BookShareType
import com.telmedor.baozang.app.core.designsystem.component.CenterColumn
import com.telmedor.baozang.app.core.designsystem.component.CenterRow
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.model.entity.Book
import com.telmedor.baozang.app.core.ui.component.appbar.DetailTopBar
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.modal.BottomModal
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.book.extension.observeResult
import com.telmedor.baozang.app.feature.book.viewmodel.BookDetailViewModel
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.results.ForwardTargetResultKey

import kotlinx.coroutines.flow.collectLatest

/**
 * Reads each view model flow with collectAsState and takes its current value, so any emission
 * recomposes the screen with fresh arguments. The result listener is called in the composable
 * body, so it runs again on each recomposition.
 */
@Composable
fun BookDetailRoute(
    navController: NavController,
    viewModel: BookDetailViewModel = hiltViewModel()
) {
    val state = viewModel.uiState.collectAsState().value
    val book = viewModel.book.collectAsState().value
    val enableEdit = viewModel.enableEdit.collectAsState().value
    val hasAnimated = viewModel.hasAnimated.collectAsState().value
    val visibilityStatusModal = viewModel.visibilityStatusModal.collectAsState().value
    // 监听转发目标页结果，完成分享
    navController.observeResult<ForwardTargetResult>(ForwardTargetResultKey) { result ->
        viewModel.onShareTarget(result)
    }
    // BookDetailScreen defaults every handler to a no-op lambda, so it can be called without a
    // view model; here each handler is bound to the matching view model method.
    BookDetailScreen(
        uiState = state,
        book = book,
        enableEdit = enableEdit,
        visibilityStatusModal = visibilityStatusModal,
        onBackClick = viewModel::navigateBack,
        onShareClick = viewModel::onShareClick,
        hasAnimated = hasAnimated,
        onTriggerAnimation = viewModel::triggerAnimation,
        onShowStatusModal = viewModel::showStatusModal,
        onHideStatusModal = viewModel::hideStatusModal,
        onStatusChange = viewModel::requestStatusChange,
        onEditBook = viewModel::toEditBook,
        onContactMe = viewModel::toChat,
    )
}

/**
 * Stateless form of the screen: every value and every handler arrives as a parameter, and nothing
 * is read from a view model here.
 */
@Composable
fun BookDetailScreen(
    uiState: BaseNetworkUiState<Book> = BaseNetworkUiState.Loading,
    book: Book?,
    enableEdit: Boolean = false,
    visibilityStatusModal: Boolean = false,
    onBackClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    hasAnimated: Boolean = false,
    onTriggerAnimation: () -> Unit = {},
    onShowStatusModal: (String) -> Unit = {},
    onHideStatusModal: () -> Unit = {},
    onStatusChange: () -> Unit = {},
    onEditBook: () -> Unit = {},
    onContactMe: (String) -> Unit = {},
) {
    // Removing the navigation bar and status bar insets keeps them out of innerPadding, so the
    // content area can extend under the system bars.
    val windowInsets = ScaffoldDefaults.contentWindowInsets
        .exclude(WindowInsets.navigationBars)
        .exclude(WindowInsets.statusBars)
    Scaffold(
        contentWindowInsets = windowInsets,
    ) { innerPadding ->
        BaseNetworkView(
            state = uiState,
            paddingValues = innerPadding,
        ) {
            // BaseNetworkView decides when this content lambda is shown. book is passed separately
            // and may still be null, which is why every field below has a fallback.
            BookDetailContentView(
                book = book,
                enableEdit = enableEdit,
                onBackClick = onBackClick,
                onShareClick = onShareClick,
                hasAnimated = hasAnimated,
                onTriggerAnimation = onTriggerAnimation,
                visibilityStatusModal = visibilityStatusModal,
                onShowStatusModal = onShowStatusModal,
                onHideStatusModal = onHideStatusModal,
                onStatusChange = onStatusChange,
                onEditBook = onEditBook,
                onContactMe = onContactMe,
            )
        }
    }
}

/**
 * Holds the one piece of shared UI state, the scroll-derived value, so the list can write it and
 * the top bar can read it even though they are siblings.
 */
@Composable
private fun BookDetailContentView(
    book: Book?,
    enableEdit: Boolean,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit = {},
    hasAnimated: Boolean = false,
    onTriggerAnimation: () -> Unit = {},
    visibilityStatusModal: Boolean = false,
    onShowStatusModal: (String) -> Unit = {},
    onHideStatusModal: () -> Unit = {},
    onStatusChange: () -> Unit = {},
    onEditBook: () -> Unit = {},
    onContactMe: (String) -> Unit = {},
) {
    // Written by the list through onTopBarAlphaChanged and read by DetailTopBar. remember keeps it
    // across recompositions, and it starts at 0 for an unscrolled list.
    val oldRatio = remember {
        mutableIntStateOf(0)
    }
    // Keyed on Unit, so onTriggerAnimation runs once when this view enters composition and not on
    // recomposition. It runs again only if the view leaves composition and comes back.
    LaunchedEffect(Unit) {
        onTriggerAnimation()
    }
    Box(modifier = Modifier.fillMaxSize()) {
        BookDetailContentWithScroll(
            book = book,
            enableEdit = enableEdit,
            onShowStatusModal = onShowStatusModal,
            onEditBook = onEditBook,
            onContactMe = onContactMe,
            onTopBarAlphaChanged = {
                oldRatio.intValue = it
            }
        )
        // Declared after the list and given zIndex 1, so it draws on top of the list inside the
        // same Box.
        DetailTopBar(
            modifier = Modifier.zIndex(1f),
            onBackClick = onBackClick,
            onShareClick = onShareClick,
            oldRatio = oldRatio.intValue,
            hasAnimated = hasAnimated,
        )
    }
    // The title uses the same status check as the status row: status 2 gives the first question,
    // and any other value, including a null book, gives the second. Confirm calls onStatusChange
    // and closing calls onHideStatusModal.
    BottomModal(
        visible = visibilityStatusModal,
        content = {
            AppButton(
                text = "确认",
                onClick = onStatusChange
            )
        },
        title = if (book?.status == 2) "确认下架？" else "确认上架？",
        onClosed = onHideStatusModal
    )
}


@Composable
private fun BookDetailContentWithScroll(
    book: Book?,
    enableEdit: Boolean,
    onShowStatusModal: (String) -> Unit = {},
    onEditBook: () -> Unit = {},
    onContactMe: (String) -> Unit = {},
    onTopBarAlphaChanged: (Int) -> Unit = {},
) {
    val listState = rememberLazyListState()
    // snapshotFlow reads both scroll properties again whenever they change and emits only distinct
    // results. Past the first item the value is pinned at 255; on the first item it is the pixel
    // offset clamped to 0..255. Example: offset 120 on item 0 gives 120, offset 400 on item 0
    // gives 255, and any offset on item 1 gives 255.
    LaunchedEffect(listState) {
        snapshotFlow {
            if (listState.firstVisibleItemIndex > 0) 255 else listState.firstVisibleItemScrollOffset.coerceIn(
                0, 255
            )
        }.collectLatest {
            onTopBarAlphaChanged(it)
        }
    }
    // Items in order are top spacer, header, book card, share card and bottom spacer. Item 0 is
    // the spacer, so the offset measured above is the scroll through that spacer.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
        item { SpaceVerticalXLarge() }
        item {
            Header(book)
        }
        item {
            Column(modifier = Modifier.padding(SpacePaddingMedium)) {
                BookInfoCard(book)
            }
        }
        item {
            Column(modifier = Modifier.padding(SpacePaddingMedium)) {
                UserInfoCard(book, enableEdit, onShowStatusModal, onEditBook, onContactMe)
            }
        }
        item { SpaceVerticalXLarge() }
    }
}

/**
 * Public, unlike the other sections. Each text falls back to empty when book is null.
 * ContentScale.Fit inside a full-width 300dp box shows the whole cover without cropping.
 */
@Composable
fun Header(book: Book?) {
    CenterColumn {
        NetworkImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            url = book?.cover ?: "",
            contentScale = ContentScale.Fit
        )
        SpaceVerticalXLarge()
        AppText(
            text = book?.name ?: "",
            size = TextSize.DISPLAY_LARGE,
        )
        SpaceVerticalMedium()
        AppText(
            text = book?.author ?: "",
        )
        SpaceVerticalXLarge()
    }
}

/**
 * pages is turned into text only when it is present, so a missing count shows as empty.
 */
@Composable
private fun BookInfoCard(book: Book?) {
    AppCard {
        Column(modifier = Modifier.padding(SpacePaddingLarge)) {
            AppText(
                text = "简介",
                type = TextType.PRIMARY,
                size = TextSize.DISPLAY_MEDIUM,
                fontWeight = FontWeight(800),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            SpaceVerticalMedium()
            AppText(
                text = book?.description ?: "",
                size = TextSize.BODY_LARGE,
                color = Color.Gray,
            )
            SpaceVerticalXLarge()
            AppText(
                text = "版权",
                type = TextType.PRIMARY,
                size = TextSize.DISPLAY_MEDIUM,
                fontWeight = FontWeight(800),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            SpaceVerticalMedium()
            InfoItem("出版方", book?.publisher ?: "")
            InfoItem("出版时间", book?.pubdate ?: "")
            InfoItem("ISBN", book?.isbn ?: "")
            InfoItem("页数", book?.pages?.toString() ?: "")
        }
    }
}

/**
 * shareType is parsed with BookShareType.fromValue twice. The points row appears only for
 * POINTS_EXCHANGE and the cash row only for MONEY_EXCHANGE, so at most one of the two shows.
 */
@Composable
private fun UserInfoCard(
    book: Book?,
    enableEdit: Boolean = false,
    onShowStatusModal: (String) -> Unit = {},
    onEditBook: () -> Unit = {},
    onContactMe: (String) -> Unit = {},
) {
    AppCard {
        Column(modifier = Modifier.padding(SpacePaddingLarge)) {
            AppText(
                text = "分享",
                type = TextType.PRIMARY,
                size = TextSize.DISPLAY_MEDIUM,
                fontWeight = FontWeight(800),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            SpaceVerticalMedium()
            InfoItem("分享", BookShareType.labelOf(book?.shareType.orEmpty()))
            if (BookShareType.fromValue(book?.shareType) == BookShareType.POINTS_EXCHANGE) InfoItem(
                "积分",
                book?.points.toString()
            )
            if (BookShareType.fromValue(book?.shareType) == BookShareType.MONEY_EXCHANGE) InfoItem(
                "现金",
                book?.price.toString()
            )
            // Joins province, city and district with single spaces. A missing part leaves its slot
            // empty but keeps the separators: province A, no city and district C give "A  C".
            InfoItem("位置", (book?.province ?: "") + " " + (book?.city ?: "") + " " + (book?.district ?: ""))
            // Status 2 shows the first label in blue, and any other value shows the second label
            // in red, both at 80% alpha. Tapping passes fuxiId, or an empty string when it is
            // missing, to onShowStatusModal.
            InfoItem(
                "状态",
                if (book?.status == 2) "上架中" else "已下架",
                valueColor = (if (book?.status == 2) Color.Blue else Color.Red).copy(alpha = 0.8f),
                onClick = { onShowStatusModal(book?.fuxiId ?: "") }
            )
            // With enableEdit on, an edit row is shown. Otherwise a contact button appears only
            // when fuxiId is non-null, and it passes that id to onContactMe.
            if (enableEdit) {
                InfoItem("操作", "编辑", onClick = onEditBook)
            } else {
                book?.fuxiId?.let {
                    CenterRow {
                        TextButton(
                            onClick = {
                                onContactMe(book?.fuxiId ?: "")
                            }
                        ) {
                            AppText("联系ta")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Label and value row used by both cards. The label has a fixed 90dp width so the values line up
 * in one column. The whole row receives the click, not only the value, and the default onClick
 * does nothing.
 */
@Composable
private fun InfoItem(
    label: String,
    value: String,
    valueColor: Color = Color.Black,
    onClick: () -> Unit = {}
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 20.dp)
        .clickable { onClick() }, verticalAlignment = Alignment.Top) {
        Text(
            text = label,
            modifier = Modifier.width(90.dp),
            color = Color.Gray,
            fontSize = 15.sp
        )
        Text(
            text = value,
            color = valueColor,
            fontSize = 15.sp,
        )
    }
}
