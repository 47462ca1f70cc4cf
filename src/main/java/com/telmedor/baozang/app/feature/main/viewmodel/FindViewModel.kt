/*
 * Supplies the fixed entry tiles of the discovery screen as four read-only state flows, and turns
 * a tapped tile into navigation. toTargetPage looks only at each tile's value string. The title,
 * icon and color are for display only. Each flow is seeded once when the object is built, and
 * nothing in this class emits new lists.
 */
package com.telmedor.baozang.app.feature.main.viewmodel

import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Find
import com.telmedor.baozang.app.feature.main.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.ProgramRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hilt builds this view model and injects the navigator and app state, which go unchanged to
 * BaseViewModel.
 */
@HiltViewModel
class FindViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState
) : BaseViewModel(navigator, appState) {

    // ==================== 数据定义 ====================

    private val _exploreList = MutableStateFlow(
        listOf(Find("treasure_explore", "雷达寻宝", R.drawable.ic_creative_fill, 0xFFF3AF76))
    )

    /**
     * A read-only view, so callers cannot replace the list.
     */
    val exploreList: StateFlow<List<Find>> = _exploreList.asStateFlow()
    /**
     * Both mall tiles share one color, but their values open different routes.
     */
    private val _mallList = MutableStateFlow(
        listOf(
            Find("mall", "购物", R.drawable.ic_mall, 0xFFDAB50C),
            Find("category", "分类", R.drawable.ic_category, 0xFFDAB50C)
        )
    )
    val mallList: StateFlow<List<Find>> = _mallList.asStateFlow()

    /**
     * This tile opens ProgramRoutes.More.
     */
    private val _serviceList = MutableStateFlow(
        listOf(Find("service", "服务", R.drawable.ic_service, 0xFF9179F1))
    )
    val serviceList: StateFlow<List<Find>> = _serviceList.asStateFlow()
    /**
     * The contacts and chat tiles share one color, but each opens its own chat screen.
     */
    private val _chatList = MutableStateFlow(
        listOf(
            Find("friend_list", "通讯录", R.drawable.ic_order_fill, 0xFF6A9BE6),
            Find("chat_list", "聊天", R.drawable.ic_message, 0xFF6A9BE6)
        )
    )
    val chatList: StateFlow<List<Find>> = _chatList.asStateFlow()

    /**
     * A value must match one of the literals in these lists exactly. Any other value matches no
     * branch, so the call does nothing.
     */
    fun toTargetPage(find: Find) {
        when (find.value) {
            "treasure_explore" -> navigate(TreasureRoutes.Explore)

            "category" -> navigate(GoodsRoutes.Category)

            "mall" -> navigate(GoodsRoutes.Mall)

            "friend_list" -> navigate(ChatRoutes.FriendList)

            "chat_list" -> navigate(ChatRoutes.ChatList)

            "service" -> navigate(ProgramRoutes.More)
        }
    }

}
