/*
 * Holds fixed composable lambdas that the chat components can pass as slot content, so they don't
 * build a new lambda on each recomposition. Two of them supply the button labels for the input
 * area. Two render ChatLoadMore in every LoadMoreState, stacked in a column. One shows the
 * unsent-message label. None takes parameters or reads state, so each is created once when its
 * object is first used and the same instance is reused.
 */
package com.telmedor.baozang.app.core.ui.component.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingSmall

// Shared composable lambdas of the chat components, one nested object per source file. The outer
// object is not named ComposableSingletons: the Compose compiler generates classes named
// ComposableSingletons$<File>Kt for those files, and the same JVM names would clash.
@Suppress("ktlint:standard:function-naming")
object ChatComposableSingletons {
    /**
     * Both labels are RowScope lambdas, the receiver type of Material3 button content slots, so
     * they can be passed straight in as button content.
     */
    object ChatInputAreaKt {
        internal val confirmLabel: @Composable (RowScope.() -> Unit) =
            { androidx.compose.material3.Text(text = "去授权") }
        /**
         * Plain Material3 Text with the label "Cancel", paired with the "go authorize" label
         * above.
         */
        internal val dismissLabel: @Composable (RowScope.() -> Unit) =
            { androidx.compose.material3.Text(text = "取消") }
    }

    object ChatLoadMoreKt {
        /**
         * Stacks ChatLoadMore in each state from top to bottom with 8 dp gaps, in the order
         * PullToLoad, Loading, Success, Error, Error, NoMore, so every state can be seen at once.
         */
        internal val `lambda$-647802002`: @Composable (() -> Unit) =
            {
                androidx.compose.foundation.layout.Column(
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start,
                ) {
                    ChatLoadMore(loadMoreState = LoadMoreState.PullToLoad)
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier.height(8.dp),
                    )
                    ChatLoadMore(loadMoreState = LoadMoreState.Loading)
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier.height(8.dp),
                    )
                    ChatLoadMore(loadMoreState = LoadMoreState.Success)
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier.height(8.dp),
                    )
                    // Error appears twice. This one passes a no-op onLoadMore, and the next leaves
                    // it out so ChatLoadMore uses its own default, which shows both forms of the
                    // error row.
                    ChatLoadMore(loadMoreState = LoadMoreState.Error, onLoadMore = { })
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier.height(8.dp),
                    )
                    ChatLoadMore(loadMoreState = LoadMoreState.Error)
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier.height(8.dp),
                    )
                    // NoMore is last and has no Spacer after it, so the column ends flush with
                    // this row.
                    ChatLoadMore(loadMoreState = LoadMoreState.NoMore)
                }
            }
        /**
         * Same content in the same order as lambda$-647802002, but it is a separate instance, so
         * an edit to one must be repeated in the other to keep them alike.
         */
        internal val `lambda$108244376`: @Composable (() -> Unit) =
            {
                androidx.compose.foundation.layout.Column(
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start,
                ) {
                    ChatLoadMore(loadMoreState = LoadMoreState.PullToLoad)
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier.height(8.dp),
                    )
                    ChatLoadMore(loadMoreState = LoadMoreState.Loading)
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier.height(8.dp),
                    )
                    ChatLoadMore(loadMoreState = LoadMoreState.Success)
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier.height(8.dp),
                    )
                    ChatLoadMore(loadMoreState = LoadMoreState.Error, onLoadMore = { })
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier.height(8.dp),
                    )
                    ChatLoadMore(loadMoreState = LoadMoreState.Error)
                    androidx.compose.foundation.layout.Spacer(
                        modifier = androidx.compose.ui.Modifier.height(8.dp),
                    )
                    ChatLoadMore(loadMoreState = LoadMoreState.NoMore)
                }
            }
    }

    object MessageUnsentIndicatorKt {
        /**
         * Shows the fixed text "message not sent" as small tertiary body text. It is padded
         * horizontally by spacePaddingSmall and vertically by 4 dp, so every use looks the same.
         */
        internal val `lambda$909269189`: @Composable (() -> Unit) =
            {
                com.telmedor.baozang.app.core.ui.component.text.AppText(
                    text = "消息未发送",
                    type = com.telmedor.baozang.app.core.ui.component.text.TextType.TERTIARY,
                    size = com.telmedor.baozang.app.core.ui.component.text.TextSize.BODY_SMALL,
                    modifier =
                        androidx.compose.ui.Modifier.padding(
                            horizontal = spacePaddingSmall,
                            vertical = 4.dp,
                        ),
                )
            }
    }
}
