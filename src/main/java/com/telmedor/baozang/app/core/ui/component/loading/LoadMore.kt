/*
 * Draws the footer row shown at the end of a paged list, and picks its content from a
 * LoadMoreState. Four of the five states put a label or marker between two equally weighted
 * dividers, which keeps it centred in the full-width row. Loading shows a spinner and text
 * instead. When a LazyListState is passed, entering Loading scrolls that list to its end once.
 * When onRetry is passed, the Error label becomes tappable and calls it.
 */
package com.telmedor.baozang.app.core.ui.component.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * 加载更多
 *
 */
@Composable
fun LoadMore(
    modifier: Modifier = Modifier,
    state: LoadMoreState = LoadMoreState.PullToLoad,
    listState: LazyListState? = null,
    onRetry: (() -> Unit)? = null,
) {
    // fillMaxWidth gives the weighted dividers spare width to share; without it the row would wrap
    // its children and the dividers would collapse.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (state) {
            LoadMoreState.PullToLoad -> {
                // Each divider has weight 1f, so the two split whatever width the padded label
                // leaves; a 360dp row with an 80dp label gives each divider 140dp.
                WeDivider(modifier = Modifier.weight(1f))
                AppText(
                    text = stringResource(id = R.string.load_more_pull),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    type = TextType.SECONDARY,
                )
                WeDivider(modifier = Modifier.weight(1f))
            }

            LoadMoreState.Loading -> {
                WeLoading()
                Spacer(modifier = Modifier.width(8.dp))
                AppText(text = stringResource(id = R.string.load_more_loading))
                // The scroll only happens when the caller supplies the list state; otherwise
                // Loading just shows the spinner and text.
                if (listState != null) {
                    // Keyed on Unit, the effect runs once each time the Loading branch enters
                    // composition, not on every recomposition; leaving Loading and coming back
                    // runs it again.
                    LaunchedEffect(Unit) {
                        // The target index is the item count read when the effect starts, one past
                        // the last index: with 10 items it asks for index 10 while the last item
                        // is 9, so the request points at the end of the list.
                        listState.scrollToItem(listState.layoutInfo.totalItemsCount)
                    }
                }
            }

            LoadMoreState.Success -> {
                WeDivider(modifier = Modifier.weight(1f))
                AppText(
                    text = stringResource(id = R.string.load_more_success),
                    modifier = Modifier.padding(horizontal = 8.dp),
                )
                WeDivider(modifier = Modifier.weight(1f))
            }

            LoadMoreState.Error -> {
                println("上拉了-----9")
                WeDivider(modifier = Modifier.weight(1f))
                if (onRetry != null) {
                    // clip comes before clickable, so press feedback stays inside the small shape;
                    // the later vertical padding lies inside the clickable area, making the tap
                    // target 8dp taller than the text.
                    AppText(
                        text = stringResource(id = R.string.load_more_error_retry),
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .clip(MaterialTheme.shapes.small)
                            .clickable { onRetry() }
                            .padding(vertical = 4.dp),
                        type = TextType.ERROR,
                    )
                } else {
                    // Without a callback the error is plain text using a separate string, so no
                    // retry is offered.
                    AppText(
                        text = stringResource(id = R.string.load_more_error),
                        modifier = Modifier.padding(horizontal = 8.dp),
                        type = TextType.ERROR,
                    )
                }
                WeDivider(modifier = Modifier.weight(1f))
            }

            LoadMoreState.NoMore -> {
                // NoMore has no text: a 4dp circular dot sits between two dividers, and all three
                // use outlineVariant at 0.8 alpha so they share one tint.
                WeDivider(
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.8f)
                )
                Box(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(4.dp)
                        .background(
                            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.8f),
                            shape = CircleShape
                        )
                )
                WeDivider(
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.8f)
                )
            }
        }
    }
}
