/*
 * Pages a product's reviews for the review list screen. The product id comes from the route once,
 * and each request uses the base class's current page and page size.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.GoodsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Comment
import com.telmedor.baozang.app.core.model.request.GoodsCommentPageRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 商品评价列表 ViewModel：按路由中的商品 spuId 分页加载评价
 */
@HiltViewModel
class GoodsCommentViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val goodsRepository: GoodsRepository,
) : BaseNetworkListViewModel<Comment>(navigator, appState) {

    /**
     * Read when the view model is created, so it stays the same for as long as the screen lives.
     */
    private val spuId: Long = savedStateHandle.toRoute<GoodsRoutes.Comment>().spuId

    init {
        initLoad()
    }

    /**
     * The request expects the goods id as a string, so the Long spuId is converted here.
     */
    override fun requestListData(): Flow<NetworkResponse<List<Comment>>> =
        goodsRepository.getGoodsCommentPage(
            GoodsCommentPageRequest(goodsId = spuId.toString(), page = currentPage, size = pageSize)
        )
}
