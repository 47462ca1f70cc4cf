/*
 * Shows a discovery page as one scrolling list with four titled sections: explore, mall, service
 * and chat. FindRoute reads the four lists from FindViewModel as Compose state and passes them
 * down, so a new emission from any list recomposes the page. A tap on any row sends its Find to
 * the view model's toTargetPage. Each section uses the same row layout, with its title colour and
 * icon taken from the Find.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalLarge
import com.telmedor.baozang.app.core.model.entity.Find
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.main.viewmodel.FindViewModel

@Composable
fun FindRoute(viewModel: FindViewModel = hiltViewModel()) {
    // collectAsState subscribes while this composable is in composition, and each list is read
    // through a delegate, so a change to any one of them triggers recomposition.
    val exploreList by viewModel.exploreList.collectAsState()
    val mallList by viewModel.mallList.collectAsState()
    val serviceList by viewModel.serviceList.collectAsState()
    val chatList by viewModel.chatList.collectAsState()
    // All defaults are empty, so previews or callers can omit any list and still render the
    // section headers.
    IMFriendListScreen(
        exploreList = exploreList,
        mallList = mallList,
        serviceList = serviceList,
        chatList = chatList,
        onBackClick = viewModel::navigateBack,
        onFindClick = viewModel::toTargetPage,
    )
}

@Composable
fun IMFriendListScreen(
    exploreList: List<Find> = emptyList(),
    mallList: List<Find> = emptyList(),
    serviceList: List<Find> = emptyList(),
    chatList: List<Find> = emptyList(),
    onBackClick: () -> Unit = {},
    onFindClick: (Find) -> Unit = {},
) {
    // The back icon is hidden, so the scaffold shows no back control.
    AppScaffold(
        title = "探索",
        showBackIcon = false,
    ) {
        FindListContent(
            exploreList = exploreList,
            mallList = mallList,
            serviceList = serviceList,
            chatList = chatList,
            onFindClick = onFindClick,
        )
    }
}

@Composable
private fun FindListContent(
    exploreList: List<Find> = emptyList(),
    mallList: List<Find> = emptyList(),
    serviceList: List<Find> = emptyList(),
    chatList: List<Find> = emptyList(),
    onFindClick: (Find) -> Unit = {},
) {
    // One LazyColumn holds all four sections, so they scroll together and only rows on screen are
    // composed.
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The header item is emitted unconditionally, so a section title still appears when its
        // list is empty.
        item {
            ItemSectionTitle(title = "探索")
        }
        // The divider is omitted for any row whose value equals the last row's value. For values
        // a, b, c, rows a and b get a divider and c does not. last() runs only inside this
        // per-item lambda, so an empty list never reaches it.
        items(exploreList) { find ->
            AppListItem(
                title = find.label,
                titleColor = find.leadingIconTintValue.let { Color(it) },
                leadingIcon = find.leadingIcon,
                divider = find.value != exploreList.last().value,
                padding = spaceVerticalLarge,
                modifier = Modifier.background(Color.White),
                onClick = { onFindClick(find) },
            )
        }
        item {
            ItemSectionTitle(title = "商城")
        }
        // Same row layout as explore; the divider test is against the last entry of mallList.
        items(mallList) { find ->
            AppListItem(
                title = find.label,
                titleColor = find.leadingIconTintValue.let { Color(it) },
                leadingIcon = find.leadingIcon,
                divider = find.value != mallList.last().value,
                padding = spaceVerticalLarge,
                modifier = Modifier.background(Color.White),
                onClick = { onFindClick(find) },
            )
        }
        item {
            ItemSectionTitle(title = "服务")
        }
        // Same row layout; the divider test compares against serviceList's last value.
        items(serviceList) { find ->
            AppListItem(
                title = find.label,
                titleColor = find.leadingIconTintValue.let { Color(it) },
                leadingIcon = find.leadingIcon,
                divider = find.value != serviceList.last().value,
                padding = spaceVerticalLarge,
                modifier = Modifier.background(Color.White),
                onClick = { onFindClick(find) },
            )
        }
        item {
            ItemSectionTitle(title = "聊天")
        }
        // Same row layout; the chat section is the final block, and its last row has no divider.
        items(chatList) { find ->
            AppListItem(
                title = find.label,
                titleColor = find.leadingIconTintValue.let { Color(it) },
                leadingIcon = find.leadingIcon,
                divider = find.value != chatList.last().value,
                padding = spaceVerticalLarge,
                modifier = Modifier.background(Color.White),
                onClick = { onFindClick(find) },
            )
        }
    }
}
