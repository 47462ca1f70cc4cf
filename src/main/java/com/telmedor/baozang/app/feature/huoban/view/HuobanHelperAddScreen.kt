/*
 * A Compose screen for searching users and sending an invite to one of them. HuobanHelperAddRoute
 * collects four state flows from HuobanHelperAddViewModel and passes them, with the view model's
 * search, invite and back methods, to HuobanHelperAddScreen, which holds no state of its own. The
 * screen shows a search bar, then either a loading tip, a no-result tip or one row per user. A
 * row's invite action is disabled while invitingId equals that user's fuxiId.
 */
package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.telmedor.baozang.app.core.model.entity.User
import com.telmedor.baozang.app.core.ui.R as CoreUIR
import com.telmedor.baozang.app.core.ui.component.appbar.SearchTopAppBar
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.huoban.R
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHelperAddViewModel

@Composable
fun HuobanHelperAddRoute(model: HuobanHelperAddViewModel = hiltViewModel()) {
    // Each collectAsState read is separate, so an emission on any one flow recomposes the route
    // with the latest value of all four.
    val searchList by model.searchList.collectAsState()
    val isSearching by model.isSearching.collectAsState()
    val hasSearched by model.hasSearched.collectAsState()
    val invitingId by model.invitingId.collectAsState()
    // Only plain values and method references reach the screen, so it can be shown without a view
    // model by relying on its defaults.
    HuobanHelperAddScreen(
        searchList = searchList,
        isSearching = isSearching,
        hasSearched = hasSearched,
        invitingId = invitingId,
        onSearch = model::search,
        onInviteClick = model::invite,
        onBackClick = model::navigateBack,
    )
}

@Composable
fun HuobanHelperAddScreen(
    searchList: List<User> = listOf(),
    isSearching: Boolean = false,
    hasSearched: Boolean = false,
    invitingId: String? = null,
    onSearch: (String) -> Unit = {},
    onInviteClick: (String) -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SearchTopAppBar(
            onBackClick,
            onSearch = onSearch,
            searchHint = stringResource(R.string.helper_add_search_hint),
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
        )
        // verticalScroll with forEachIndexed composes every result row at once rather than lazily.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Branch order matters. Loading wins even when old results exist. The no-result tip
            // needs a finished search. Before any search, an empty list falls to else and shows
            // nothing.
            when {
                isSearching -> SearchTipText(stringResource(CoreUIR.string.loading))

                hasSearched && searchList.isEmpty() -> SearchTipText(stringResource(R.string.helper_add_no_result))

                else -> searchList.forEachIndexed { index, user ->
                    SearchUserItem(
                        user = user,
                        inviting = invitingId == user.fuxiId,
                        showDivider = index < searchList.size - 1,
                        onInviteClick = { onInviteClick(user.fuxiId) },
                    )
                }
            }
        }
    }
}

@Composable
private fun SearchTipText(text: String) {
    AppText(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        type = TextType.TERTIARY,
        textSize = TextSize.BODY_MEDIUM,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun SearchUserItem(
    user: User,
    inviting: Boolean,
    showDivider: Boolean,
    onInviteClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NetworkImage(
            user.avatar?.ifBlank { DEFAULT_AVATAR_URL } ?: DEFAULT_AVATAR_URL,
            squareSize = 70.dp,
            round = true,
            shape = RoundedCornerShape(8.dp),
        )
        Spacer(modifier = Modifier.width(10.dp))
        AppText(
            user.name ?: "",
            type = TextType.PRIMARY,
            textSize = TextSize.TITLE_LARGE,
        )
        // The weighted Box takes all leftover width, pushing the invite label to the row's right
        // edge.
        Box(modifier = Modifier.weight(1f))
        AppText(
            stringResource(if (inviting) R.string.helper_add_inviting else R.string.helper_add_invite),
            modifier = Modifier
                .clickable(enabled = !inviting, onClick = onInviteClick)
                .padding(4.dp),
            color = MaterialTheme.colorScheme.primary,
            textSize = TextSize.TITLE_LARGE,
        )
    }
    // The divider sits outside the padded Row, so it spans the full width.
    if (showDivider) {
        HorizontalDivider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}

/**
 * Fallback image for users whose avatar is missing or blank.
 */
private const val DEFAULT_AVATAR_URL = "https://cdn.app.example/avatar/hongbao.jpg"
