/*
 * Renders a page that takes its data from a Hilt-provided view model and shows an info card above
 * two tabs: one lists buyback history records, the other lists goods with refresh and load-more
 * paging. JunyaoRoute collects the view model's flows into Compose state and passes plain values
 * and method references down to JunyaoScreen, which holds no view model and works with its
 * defaults alone. JunyaoScreen wraps the content in a scaffold and a network list state view, so
 * the tabs appear only when that view renders its content. The one piece of local state is the
 * selected tab, kept in JunyaoContentView.
 */
package com.telmedor.baozang.app.feature.junyao.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkListUiState
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.designsystem.component.AppLazyColumn
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.JunyaoBuyback
import com.telmedor.baozang.app.core.model.entity.JunyaoGoods
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.goods.JunyaoGoodsGridItem
import com.telmedor.baozang.app.core.ui.component.goods.JunyaoGoodsListItem
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkListView
import com.telmedor.baozang.app.core.ui.component.refresh.RefreshLayout
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.tab.TabItem
import com.telmedor.baozang.app.core.ui.component.tab.Tabs
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.junyao.R
import com.telmedor.baozang.app.feature.junyao.viewmodel.JunyaoViewModel

/**
 * Connects the view model to the stateless screen; whenever one of the collected flows emits,
 * JunyaoScreen recomposes with the new value. toGoodsDetail and isGridLayout are not passed, so
 * their defaults apply: a no-op callback and the grid layout.
 */
@Composable
internal fun JunyaoRoute(
    model: JunyaoViewModel = hiltViewModel()
) {
    val uiState by model.uiState.collectAsState() // 监听 uiState 的数据
    val junyaoGoodsList by model.listData.collectAsState() // 监听 list 的数据
    val junyaoBuybackList by model.junyaoBuybackList.collectAsState() // 监听 junyaoBuybackList 的数据
    val isRefreshing by model.isRefreshing.collectAsState() // 监听 isRefreshing 的数据
    val loadMoreState by model.loadMoreState.collectAsState() // 监听 loadMoreState 的数据
    // User actions go back to the view model as bound method references, so the screen never holds
    // the view model itself.
    JunyaoScreen(
        uiState = uiState,
        junyaoGoodsList = junyaoGoodsList,
        junyaoBuybackList = junyaoBuybackList,
        onVote = model::requestVote,
        onBackClick = model::navigateBack,
        isRefreshing = isRefreshing,
        loadMoreState = loadMoreState,
        onRefresh = model::onRefresh,
        onLoadMore = model::onLoadMore,
        shouldTriggerLoadMore = model::shouldTriggerLoadMore,
        onRetry = model::retryRequest,
    )
}

/**
 * Junyao简约主题
 */
@Composable
fun JunyaoScreen(
    uiState: BaseNetworkListUiState = BaseNetworkListUiState.Loading,
    junyaoGoodsList: List<JunyaoGoods> = emptyList(),
    junyaoBuybackList: List<JunyaoBuyback> = emptyList(),
    onVote: (id: Long) -> Unit = {},
    onBackClick: () -> Unit = {},
    isRefreshing: Boolean = false,
    loadMoreState: LoadMoreState = LoadMoreState.Success,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    shouldTriggerLoadMore: (lastVisibleIndex: Int, totalItems: Int) -> Boolean = { _, _ -> false },
    isGridLayout: Boolean = true,
    toGoodsDetail: (id: Long) -> Unit = {},
    onRetry: () -> Unit = {},
) {
    // The scaffold takes its title from the module's string resource and sends its back action to
    // onBackClick.
    AppScaffold(
        titleId = R.string.junyao_page_title,
        onBackClick = onBackClick,
    ) {
        // uiState decides what this view shows, and onRetry is handed over so a failed load can be
        // requested again; the lambda below holds the normal content.
        BaseNetworkListView(
            state = uiState,
            onRetry = onRetry,
        ) {

            // The paging values and callbacks pass through unchanged; this layer only adds the
            // layout flag.
            JunyaoContentView(
                junyaoGoodsList = junyaoGoodsList,
                junyaoBuybackList = junyaoBuybackList,
                onBackClick = onBackClick,
                onVote = onVote,
                isRefreshing = isRefreshing,
                loadMoreState = loadMoreState,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                shouldTriggerLoadMore = shouldTriggerLoadMore,
                isGridLayout = isGridLayout,
            )
        }
    }
}

// 里面的内容
@Composable
private fun JunyaoContentView(
    junyaoGoodsList: List<JunyaoGoods> = emptyList(),
    junyaoBuybackList: List<JunyaoBuyback> = emptyList(),
    onBackClick: () -> Unit,
    onVote: (id: Long) -> Unit = {},
    isRefreshing: Boolean,
    loadMoreState: LoadMoreState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    shouldTriggerLoadMore: (lastVisibleIndex: Int, totalItems: Int) -> Boolean,
    isGridLayout: Boolean,
) {
    // The tab list is rebuilt on every recomposition, but the checks below compare each item's
    // value string, so a new list does not lose the current selection.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacePaddingMedium)
    ) {
        // Tab项数据
        val tabs = listOf(
            TabItem(value = "history", label = "回流历史"),
            TabItem(value = "goods", label = "投票")
        )

        // Starts on the first tab, the history one; remember keeps the choice across
        // recompositions but not after this composable leaves the composition.
        val selectedTabItem = remember { mutableStateOf(tabs[0]) }
        // 卡片部分
        JunyaoInfoCard()

        SpaceVerticalMedium()
        // 导航部分
        Column(modifier = Modifier.clip(shapeMedium).background(Color.White)) {

            // onTabChange stores the tapped item, and the two checks below read its value string
            // to choose which list to render.
            Tabs(selectedIndex = 0, tabs = tabs, onTabChange = { item -> selectedTabItem.value = item })
            // 展示tab的内容
            if (selectedTabItem.value.value == "history") {
                // Shown while "history" is selected; it has no refresh or paging and renders
                // whatever junyaoBuybackList holds at that moment.
                AppLazyColumn(modifier = Modifier.background(Color.White)) {
                    // Iterates by index so each position can be compared with the last index; an
                    // empty list renders no rows.
                    items(junyaoBuybackList.size) { index -> // 使用索引遍历
                        BuybackHistoryCard(buyback = junyaoBuybackList[index]) // 使用索引访问元素
                        // Adds spacing and a divider only between records, never after the last
                        // one; with three records, indexes 0 and 1 get a divider and index 2 does
                        // not.
                        if (index != junyaoBuybackList.size - 1) {
                            SpaceVerticalXLarge()
                            WeDivider(color = Color.LightGray.copy(alpha = .6f))
                        }
                    }
                }
            }
            // The two checks are separate ifs, but the selected value is either "history" or
            // "goods", so only one list renders at a time.
            if (selectedTabItem.value.value == "goods") { // 使用RefreshLayout展示商品信息
                // RefreshLayout receives both a grid body and a list body along with isGridLayout;
                // only the grid items get onVote, while list items receive just the goods.
                RefreshLayout(modifier = Modifier.background(Color.White),
                    isGridLayout = isGridLayout,
                    isRefreshing = isRefreshing,
                    loadMoreState = loadMoreState,
                    onRefresh = onRefresh,
                    onLoadMore = onLoadMore,
                    shouldTriggerLoadMore = shouldTriggerLoadMore,
                    gridContent = {
                        items(junyaoGoodsList.size) { index ->
                            JunyaoGoodsGridItem(
                                goods = junyaoGoodsList[index], onVote =
                                onVote
                            )
                        }
                    },
                    content = {
                        items(junyaoGoodsList.size) { index ->
                            JunyaoGoodsListItem(goods = junyaoGoodsList[index])
                        }
                    }
                )
            }
        }
    }
}

/**
 * 简约主题信息介绍卡片
 */
@Composable
private fun JunyaoInfoCard() {
    // A fixed card with a horizontal spacer before a column that holds one literal heading; it
    // takes no data.
    AppCard {
        SpaceHorizontalLarge()

        Column {

            AppText(
                text = "简约主题介绍",
            )

        }
    }
}

// 回流卡片
@Composable
private fun BuybackHistoryCard(buyback: JunyaoBuyback) {
    // Lays out one record: the buyback time on top, then a row with the image beside a text
    // column.
    Column(Modifier.fillMaxWidth().padding(spacePaddingMedium)) {
        Row(Modifier.padding(vertical = spaceVerticalMedium)) {
            // A null buybackTime is shown as empty text.
            AppText(
                text = buyback.buybackTime ?: "",
            )

        }
        Row(Modifier.fillMaxWidth()) {
            // The image is clipped to the small shape and fixed at 80dp high; primaryImage is
            // passed as given.
            NetworkImage(
                modifier = Modifier.clip(shapeSmall),
                height = 80.dp,
                imageUrl = buyback.primaryImage,
            )
            SpaceHorizontalLarge()

            Column(Modifier) {
                // A null name is likewise shown as empty text.
                AppText(
                    text = buyback.name ?: "",
                )

                SpaceVerticalSmall()
                // The price is inserted after a literal label by string interpolation and drawn in
                // red at font weight 300.
                AppText(
                    type = TextType.PRIMARY,
                    text = "回流价格：${buyback.buybackPrice}",
                    fontColor = Color.Red,
                    fontWeight = FontWeight(300),
                )

                SpaceVerticalSmall()
                AppText(
                    text = "回流要求"
                )

                SpaceVerticalSmall()
                // The requirements are a fixed four-line literal, identical for every record; the
                // raw string keeps its line breaks as written, so the lines after the first must
                // stay unindented or the spaces would show on screen.
                AppText(
                    text = """1、“君爻”底款
2、可溯源
3、无瑕疵（开片非瑕疵）
4、非二创（如：镶边、锔瓷）"""
                )
            }
        }
    }

}
