/*
 * Draws horizontal tab bars for choosing a tab or an order-status filter, each with an indicator
 * and a label in the same highlight color. Tabs keeps its own selection, while OrderTabs,
 * TreasureOrderTabs, HuobanTreasureOrderTabs and GiftOrderTabs are stateless: the caller owns the
 * selected index and sees clicks only through a callback. The caller must pass the new index back
 * in before the highlight moves. OrderTabs and Tabs scroll horizontally, and the other three split
 * the row width evenly across their tabs.
 */
package com.telmedor.baozang.app.core.ui.component.tab

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.common.config.GiftOrderStatus
import com.telmedor.baozang.app.core.common.config.HuobanTreasureOrderStatus
import com.telmedor.baozang.app.core.common.config.OrderStatus
import com.telmedor.baozang.app.core.common.config.TreasureOrderStatus
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/**
 * Keeps its own selection, seeded once from selectedIndex or initIndex, and reports each click
 * with the clicked TabItem. The caller's modifier is chained after fillMaxWidth, so it can still
 * change or limit the width.
 */
@Composable
fun Tabs(
    modifier: Modifier = Modifier,
    initIndex: Int = 0,
    tabs: List<TabItem>,
    onSelectedTab: (TabItem) -> Unit = {},
    // selectedIndex 同 initIndex，onTabChange 同 onSelectedTab
    selectedIndex: Int? = null,
    onTabChange: ((TabItem) -> Unit)? = null,
) {
    // A non-null selectedIndex wins over initIndex. For example, initIndex = 1 and selectedIndex =
    // 3 start the row on tab 3.
    val initIndex = selectedIndex ?: initIndex
    // When onTabChange is given it fully replaces onSelectedTab, so only one of the two callbacks
    // ever fires.
    val onSelectedTab = onTabChange ?: onSelectedTab
    // remember has no keys, so the index is read only on first composition. Later changes to
    // initIndex or selectedIndex do not move the selection; only clicks do.
    val selectedIndex = remember { mutableIntStateOf(initIndex) }
    // edgePadding of 20.dp insets the first and last tabs from the row edges while scrolling. The
    // empty divider slot removes the default bottom line.
    PrimaryScrollableTabRow(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        selectedTabIndex = selectedIndex.intValue,
        containerColor = Color.White,
        edgePadding = 20.dp,
        indicator = {
            TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(selectedIndex.intValue),
                height = 3.dp,
                color = Color(0xFFFFBB00)
            )
        },
        divider = {},
    ) {
        // Each click stores the index before calling the callback, so the indicator and label
        // color move even when the caller ignores the event.
        tabs.forEachIndexed { index, item ->
            Tab(
                selected = selectedIndex.intValue == index,
                onClick = {
                    selectedIndex.intValue = index
                    onSelectedTab(item)
                },
                text = {
                    AppText(
                        text = item.label,
                        size = TextSize.TITLE_LARGE,
                        color = if (selectedIndex.intValue == index) Color(0xFFFFBB00) else Color.LightGray,
                    )
                }
            )
        }
    }
}

/**
 * Stateless scrollable row for OrderStatus values, with no edge inset. Clicking only calls
 * onTabSelected(index). The highlight moves when the parent recomposes with that index.
 */
@Composable
fun OrderTabs(
    tabs: List<OrderStatus>, selectedIndex: Int, onTabSelected: (Int) -> Unit,
) {
    PrimaryScrollableTabRow(
        modifier = Modifier.fillMaxWidth(),
        selectedTabIndex = selectedIndex,
        containerColor = Color.White,
        edgePadding = 0.dp,
        indicator = {
            TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(selectedIndex),
                height = 3.dp,
                color = Color(0xFFFFBB00)
            )
        },
        divider = {},
    ) {
        // Labels come from each status's string resource, so they follow the device locale.
        tabs.forEachIndexed { index, order ->
            Tab(
                selected = selectedIndex == index,
                onClick = {
                    onTabSelected(index)
                },
                text = {
                    AppText(
                        text = stringResource(order.labelRes),
                        size = TextSize.TITLE_LARGE,
                        color = if (selectedIndex == index) Color(0xFFFFBB00) else Color.LightGray,
                    )
                }
            )
        }
    }
}

/**
 * Fixed-width row for TreasureOrderStatus values that reports clicks by index. It does not change
 * the selection itself.
 */
@Composable
fun TreasureOrderTabs(
    tabs: List<TreasureOrderStatus> = emptyList(),
    selectedIndex: Int = 0,
    onTabSelected: (Int) -> Unit,
    // 同 selectedIndex
    selectedTabIndex: Int? = null,
) {
    // selectedTabIndex, when non-null, overrides selectedIndex. For example, selectedIndex = 0 and
    // selectedTabIndex = 2 highlight the third tab.
    val selectedIndex = selectedTabIndex ?: selectedIndex
    PrimaryTabRow(
        modifier = Modifier.fillMaxWidth(),
        selectedTabIndex = selectedIndex,
        containerColor = Color.White,
        indicator = {
            TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(selectedIndex),
                height = 3.dp,
                color = Color(0xFFFFBB00)
            )
        },
        divider = {}
    ) {
        tabs.forEachIndexed { index, status ->
            Tab(
                selected = selectedIndex == index,
                onClick = { onTabSelected(index) },
                text = {
                    AppText(
                        text = stringResource(status.labelRes),
                        size = TextSize.TITLE_LARGE,
                        color = if (selectedIndex == index) Color(0xFFFFBB00) else Color.LightGray,
                    )
                },
            )
        }
    }
}

/**
 * Same stateless fixed row as TreasureOrderTabs, but for HuobanTreasureOrderStatus and without the
 * override parameter. selectedIndex has no default, so the caller must always supply it.
 */
@Composable
fun HuobanTreasureOrderTabs(
    tabs: List<HuobanTreasureOrderStatus> = emptyList(),
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    PrimaryTabRow(
        modifier = Modifier.fillMaxWidth(),
        selectedTabIndex = selectedIndex,
        containerColor = Color.White,
        indicator = {
            TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(selectedIndex),
                height = 3.dp,
                color = Color(0xFFFFBB00)
            )
        },
        divider = {}
    ) {
        tabs.forEachIndexed { index, status ->
            Tab(
                selected = selectedIndex == index,
                onClick = { onTabSelected(index) },
                text = {
                    AppText(
                        text = stringResource(status.labelRes),
                        size = TextSize.TITLE_LARGE,
                        color = if (selectedIndex == index) Color(0xFFFFBB00) else Color.LightGray,
                    )
                },
            )
        }
    }
}

/**
 * Same stateless fixed row for GiftOrderStatus. The highlighted tab is exactly the selectedIndex
 * passed in, and a click only reports its index.
 */
@Composable
fun GiftOrderTabs(
    tabs: List<GiftOrderStatus> = emptyList(),
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    PrimaryTabRow(
        modifier = Modifier.fillMaxWidth(),
        selectedTabIndex = selectedIndex,
        containerColor = Color.White,
        indicator = {
            TabRowDefaults.PrimaryIndicator(
                modifier = Modifier.tabIndicatorOffset(selectedIndex),
                height = 3.dp,
                color = Color(0xFFFFBB00)
            )
        },
        divider = {}
    ) {
        tabs.forEachIndexed { index, status ->
            Tab(
                selected = selectedIndex == index,
                onClick = { onTabSelected(index) },
                text = {
                    AppText(
                        text = stringResource(status.labelRes),
                        size = TextSize.TITLE_LARGE,
                        color = if (selectedIndex == index) Color(0xFFFFBB00) else Color.LightGray,
                    )
                }
            )
        }
    }
}
