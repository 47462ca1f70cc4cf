/*
 * Shows the user's browsing history as a grid of visited products, with state from
 * FootprintViewModel. Tapping an item passes its goodsSpuId to toGoodsDetail. The clear action
 * appears only when the list is not empty and calls clearFootprints.
 */
package com.telmedor.baozang.app.feature.user.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.Footprint
import com.telmedor.baozang.app.core.ui.component.network.EmptyView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.main.view.FootprintItem
import com.telmedor.baozang.app.feature.user.R
import com.telmedor.baozang.app.feature.user.viewmodel.FootprintViewModel

/**
 * 浏览足迹
 */
@Composable
fun FootprintRoute(viewModel: FootprintViewModel = hiltViewModel()) {
    // Only the footprint list is collected, and a change to it recomposes both the grid and the
    // count on the clear button.
    val footprints by viewModel.footprints.collectAsState()

    FootprintScreen(
        footprints = footprints,
        onClearClick = viewModel::clearFootprints,
        toGoodsDetail = viewModel::toGoodsDetail,
        onBackClick = viewModel::navigateBack
    )
}

@Composable
fun FootprintScreen(
    footprints: List<Footprint> = emptyList(),
    onClearClick: () -> Unit = {},
    toGoodsDetail: (Long) -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    AppScaffold(
        titleResId = R.string.footprint_title,
        onBackClick = onBackClick,
        actions = {
            if (footprints.isNotEmpty()) {
                // The label formats clear_with_count with the list size, so 12 footprints fill in
                // 12. With no footprints the button is not shown at all.
                TextButton(onClick = onClearClick) {
                    Text(stringResource(R.string.clear_with_count, footprints.size))
                }
            }
        }
    ) {
        if (footprints.isEmpty()) {
            EmptyView()
        } else {
            // GridCells.Adaptive(96.dp) fits as many columns as the width allows with each at
            // least 96dp wide and then shares out the spare width, so wider screens get more
            // columns.
            LazyVerticalGrid(
                modifier = Modifier.fillMaxSize(),
                columns = GridCells.Adaptive(96.dp),
                contentPadding = PaddingValues(spacePaddingMedium),
                verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium),
                horizontalArrangement = Arrangement.spacedBy(spaceVerticalMedium)
            ) {
                // goodsSpuId doubles as the item key, so each product may appear only once, and a
                // repeated id would make the grid throw.
                items(footprints, key = { it.goodsSpuId }) { footprint ->
                    FootprintItem(footprint) { toGoodsDetail(footprint.goodsSpuId) }
                }
            }
        }
    }
}
