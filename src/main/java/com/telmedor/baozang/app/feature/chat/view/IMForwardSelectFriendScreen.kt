/*
 * Shows a searchable list of friends and asks for confirmation before forwarding to the one
 * tapped. ForwardSelectFriendRoute collects the view model's friend list as Compose state and
 * passes it, with the view model's confirmForward and navigateBack, into
 * ForwardSelectFriendScreen, which has no data source of its own. The screen keeps the search text
 * and the tapped friend in local remembered state. A tap only stores the friend, and the forward
 * callback runs only from the dialog's confirm button.
 */
package com.telmedor.baozang.app.feature.chat.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.Friend
import com.telmedor.baozang.app.core.ui.component.image.Avatar
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.feature.chat.R
import com.telmedor.baozang.app.feature.chat.viewmodel.IMForwardSelectFriendViewModel

@Composable
fun ForwardSelectFriendRoute(
    viewModel: IMForwardSelectFriendViewModel = hiltViewModel()
) {
    // collectAsState recomposes the route each time friendList emits, so the screen gets the
    // latest list without observing the view model.
    val friendList by viewModel.friendList.collectAsState()
    ForwardSelectFriendScreen(
        friendList = friendList,
        onConfirmForward = viewModel::confirmForward,
        onBackClick = viewModel::navigateBack
    )
}
@Composable
fun ForwardSelectFriendScreen(
    friendList: List<Friend> = emptyList(),
    onConfirmForward: (Friend) -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // Both states use remember, not rememberSaveable, so the query and the pending selection are
    // lost whenever this composable leaves composition.
    val searchQuery = remember { mutableStateOf("") }
    val selectedFriend = remember { mutableStateOf<Friend?>(null) }
    // This is recomputed on every recomposition. A blank query returns the full list, while any
    // other query is trimmed and matched case-insensitively as a substring of friendName, so "  li
    // " matches both "Lily" and "Ali".
    val filteredFriends = if (searchQuery.value.isBlank()) friendList
    else friendList.filter { it.friendName.contains(searchQuery.value.trim(), ignoreCase = true) }
    AppScaffold(
        title = stringResource(R.string.select_a_chat),
        onBackClick = onBackClick
    ) {

        val fieldModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spaceHorizontalMedium, vertical = spaceVerticalSmall)
        val fieldShape = RoundedCornerShape(8.dp)
        // Focused and unfocused states share one background and both hide the indicator line, so
        // the field looks the same whether or not it has focus.
        val colors = TextFieldDefaults.colors(
            focusedContainerColor = Color(0xFFF5F5F5),
            unfocusedContainerColor = Color(0xFFF5F5F5),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.White)) {
            TextField(
                value = searchQuery.value,
                onValueChange = { searchQuery.value = it },
                modifier = fieldModifier,
                placeholder = {
                    AppText("搜索", textSize = TextSize.BODY_MEDIUM, textColor = Color.Gray)
                },
                singleLine = true,
                shape = fieldShape,
                colors = colors
            )
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Each row's friendId is compared with the last filtered row's, so for rows A, B,
                // C only C has no divider. The items lambda runs only for rows that exist, so
                // last() is never called on an empty filter result.
                items(filteredFriends) { friend ->
                    AppListItem(
                        headline = friend.friendName,
                        modifier = Modifier.background(Color.White),
                        verticalPadding = spaceVerticalSmall,
                        hasDivider = friend.friendId != filteredFriends.last().friendId,
                        startContent = {
                            Avatar(
                                url = friend.friendAvatar,
                                size = 42.dp
                            )
                        },
                        onContentClick = {
                            selectedFriend.value = friend
                        }
                    )
                }
            }
        }
    }
    // 确认对话框
    val pendingFriend = selectedFriend.value
    // pendingFriend is a local snapshot of the state, which allows the null smart cast and lets
    // the confirm lambda forward exactly this friend after the state is cleared.
    if (pendingFriend != null) {
        // Dismissing the dialog or pressing Cancel only clears the selection. Confirm clears it
        // first and then calls onConfirmForward, so the dialog disappears on the next
        // recomposition either way.
        AlertDialog(
            onDismissRequest = { selectedFriend.value = null },
            title = { Text(stringResource(R.string.forward_to, pendingFriend.friendName)) },
            confirmButton = {
                TextButton(onClick = {
                    selectedFriend.value = null
                    onConfirmForward(pendingFriend)
                }) {
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { selectedFriend.value = null }) {
                    Text(text = stringResource(id = android.R.string.cancel), color = Color.Gray)
                }
            }
        )
    }
}
