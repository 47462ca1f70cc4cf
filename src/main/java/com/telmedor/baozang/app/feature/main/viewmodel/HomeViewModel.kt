/*
 * Drives the home screen. On creation it starts separate loads for banners, a random treasure and
 * top-level categories, then starts the inherited paged goods list, whose pages come from
 * requestListData. Each side load passes a repository flow, wrapped by asResult, to ResultHandler
 * in viewModelScope. Each writes to its own StateFlow only on success, so a failed load keeps the
 * previous value, which starts empty or null. Refresh and retry rerun these loads, and the other
 * methods toggle the coupon modal or navigate.
 */
package com.telmedor.baozang.app.feature.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.BannerRepository
import com.telmedor.baozang.app.core.data.repository.CouponRepository
import com.telmedor.baozang.app.core.data.repository.GoodsRepository
import com.telmedor.baozang.app.core.data.repository.TreasureRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Banner
import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.model.request.ReceiveCouponRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * 首页状态管理类
 *
 * 只持有页面特有的 UI 状态，全局状态委托给 AppState。
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val bannerRepository: BannerRepository,
    private val goodsRepository: GoodsRepository,
    private val treasureRepository: TreasureRepository,
    private val couponRepository: CouponRepository
) : BaseNetworkListViewModel<GoodsSpu>(navigator, appState) {

    // 首页特有状态
    private val _bannerData = MutableStateFlow<List<Banner>>(emptyList())
    val bannerData = _bannerData.asStateFlow()

    private val _categoryData = MutableStateFlow<List<Category>>(emptyList())
    val categoryData = _categoryData.asStateFlow()

    /**
     * Starts as null and stays null when a successful response carries no data.
     */
    private val _treasureData = MutableStateFlow<Treasure?>(null)
    val treasureData = _treasureData.asStateFlow()

    private val _couponModalVisible = MutableStateFlow(false)
    val couponModalVisible = _couponModalVisible.asStateFlow()

    /**
     * These calls launch work without waiting for it, so the sections may fill in any order.
     * Collectors must handle each flow still holding its empty start value.
     */
    init {
        loadBannerData()
        loadTreasureData()
        loadCategoryData()
        initLoad()
    }

    /**
     * Supplies goods for every page the base class requests. No page number is passed to the
     * repository here.
     */
    override fun requestListData(): Flow<NetworkResponse<List<GoodsSpu>>> {
        return goodsRepository.getGoodsListRandom()
    }

    /**
     * A null data payload is stored as an empty list, so collectors never see null banners.
     */
    fun loadBannerData() {
        ResultHandler.handleResult(
            viewModelScope,
            bannerRepository.getBannerList().asResult(),
            false,
            onSuccess = {
                _bannerData.value = it.data ?: emptyList()
            }
        )
    }

    fun loadTreasureData() {
        ResultHandler.handleResult(
            viewModelScope,
            treasureRepository.getTreasureRand().asResult(),
            false,
            onSuccess = {
                _treasureData.value = it.data
            }
        )
    }

    /**
     * Requests only types with level 1 and status 2. A null result clears the row to an empty
     * list.
     */
    fun loadCategoryData() {
        ResultHandler.handleResult(
            viewModelScope,
            goodsRepository.getGoodsTypeList(
                mapOf(
                    "level" to 1,
                    "status" to 2
                )
            ).asResult(),
            false,
            onSuccess = {
                _categoryData.value = it.data ?: emptyList()
            }
        )
    }

    /**
     * Does nothing while a load-more is running, so a refresh cannot start during it. Otherwise it
     * raises the refreshing flag, resets to page 1 and reloads only the goods list; banners,
     * categories and the treasure are kept.
     */
    override fun onRefresh() {
        if (_loadMoreState.value == LoadMoreState.Loading) return
        _isRefreshing.value = true
        currentPage = 1
        loadListData()
    }

    /**
     * Reruns all three side loads and then hands the list retry to the base class, so one retry
     * action reloads every section.
     */
    fun onRetry() {
        loadBannerData()
        loadCategoryData()
        loadTreasureData()
        super.retryRequest()
    }

    fun toWebPage(url: String, title: String) {
        navigate(CommonRoutes.Web(url, title))
    }

    fun toQRCodeScan() {
        navigate(CommonRoutes.QRCodeScanner)
    }

    fun toGoodsSearch() {
        navigate(GoodsRoutes.Search)
    }

    fun toGoodsDetail(spuId: Long) {
        navigate(GoodsRoutes.Detail(spuId))
    }

    fun toGoodsCategoryPage(categoryId: Long) {
        navigate(
            GoodsRoutes.GoodsCategory(
                categoryId = categoryId,
                isFlashSale = false,
                isRecommend = false,
                source = null
            )
        )
    }

    fun toTreasureListPage() {
        navigate(TreasureRoutes.List)
    }

    fun toTreasureDetailPage(tcode: String) {
        navigate(TreasureRoutes.Detail(tcode))
    }

    /**
     * Reuses the category route with category id 0L, with only isFlashSale set to true.
     */
    fun toFlashSalePage() {
        navigate(
            GoodsRoutes.GoodsCategory(
                categoryId = 0L,
                isFlashSale = true,
                isRecommend = false,
                source = null
            )
        )
    }

    fun toRecommendPage() {
        navigate(
            GoodsRoutes.GoodsCategory(
                categoryId = 0L,
                isFlashSale = false,
                isRecommend = true,
                source = null
            )
        )
    }

    fun showCouponModal() {
        _couponModalVisible.value = true
    }

    fun hideCouponModal() {
        _couponModalVisible.value = false
    }

    /**
     * A logged-out user gets the modal closed and is sent to login, and no request is made.
     * Otherwise the coupon id is sent, and on success the returned string is shown as a toast
     * while the modal stays open.
     */
    fun receiveCoupon(coupon: Coupon) {
        if (!appState.isLoggedIn.value) {
            hideCouponModal()
            navigate(AuthRoutes.Login)
            return
        }

        val request = ReceiveCouponRequest(couponId = coupon.id)

        ResultHandler.handleResultWithData(
            viewModelScope,
            couponRepository.receiveCoupon(request).asResult(),
            true,
            onSuccess = { data: String -> ToastUtils.showSuccess(data) },
        )
    }

    fun toAboutPage() {

    }
}
