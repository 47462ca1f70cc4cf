/*
 * Backs the mall screen by exposing banners, level-1 goods categories and a paged goods list as
 * state flows, along with coupon-modal visibility and navigation actions. The constructor starts
 * the banner and category loads and then the base class's list load. Each of these three loads
 * runs on its own in viewModelScope. Banner and category failures are ignored, so those flows keep
 * their last value, which is empty before any success. Refresh reloads only the list, while retry
 * reloads all three. Claiming a coupon needs a logged-in user.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.state.LoadMoreState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkListViewModel
import com.telmedor.baozang.app.core.data.repository.BannerRepository
import com.telmedor.baozang.app.core.data.repository.CouponRepository
import com.telmedor.baozang.app.core.data.repository.GoodsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Banner
import com.telmedor.baozang.app.core.model.entity.Category
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.request.ReceiveCouponRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.CommonRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 商城列表页ViewModel
 * 处理商城列表数据加载、分页和刷新逻辑
 * 已实现从网络请求获取数据
 */
@HiltViewModel
class MallViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val bannerRepository: BannerRepository,
    private val goodsRepository: GoodsRepository,
    private val couponRepository: CouponRepository
) : BaseNetworkListViewModel<GoodsSpu>(navigator, appState) {

    // Banner数据
    private val _bannerData = MutableStateFlow<List<Banner>>(emptyList())
    /**
     * Replaced as a whole on each successful load, and a null payload becomes an empty list rather
     * than keeping old banners.
     */
    val bannerData: StateFlow<List<Banner>> = _bannerData.asStateFlow()

    // 商品分类数据
    private val _categoryData = MutableStateFlow<List<Category>>(emptyList())
    /**
     * Written only by loadCategoryData, so a failed reload leaves the previously shown categories
     * in place.
     */
    val categoryData: StateFlow<List<Category>> = _categoryData.asStateFlow()

    // 优惠券弹窗状态
    private val _couponModalVisible = MutableStateFlow(false)
    /**
     * Changed only by showCouponModal, hideCouponModal and by receiveCoupon when the user is not
     * logged in.
     */
    val couponModalVisible: StateFlow<Boolean> = _couponModalVisible.asStateFlow()

    // 启用最小加载时间
    override val enableMinLoadingTime: Boolean = true

    // 初始化
    init {
        // Both calls only launch collection in viewModelScope, so neither waits for the other or
        // for the list load.
        loadBannerData() // 加载banner数据
        loadCategoryData() // 加载分类数据
        initLoad() // 调用基类的初始化加载方法，加载列表数据
    }

    /**
     * 請求加載列表數據（實現基類抽象方法）
     * @return Flow<NetworkResponse<List<GoodsSpu>>>
     */
    override fun requestListData(): Flow<NetworkResponse<List<GoodsSpu>>> {
        // 获取随机商品列表
        return goodsRepository.getGoodsListRandom()
    }

    /**
     * 加载Banner数据
     */
    fun loadBannerData() {
        val flow = bannerRepository.getBannerList()
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = flow.asResult(),
            onSuccess = { response ->
                _bannerData.value = response.data ?: emptyList()
            },
            onError = { _, _ -> }
        )
    }

    /**
     * 加载分类数据
     */
    fun loadCategoryData() {
        // Fixed filter sent with every call: level 1 and status 2, with no paging.
        val params = mapOf(
            "level" to 1,
            "status" to 2
        )
        val flow = goodsRepository.getGoodsTypeList(params)
        // The empty onError means a failed load is not reported through this view model, and
        // categoryData keeps its earlier value.
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = flow.asResult(),
            onSuccess = { response ->
                _categoryData.value = response.data ?: emptyList()
            },
            onError = { _, _ -> }
        )
    }

    /**
     * 下拉刷新 - 重写基类方法，刷新列表数据
     */
    override fun onRefresh() {
        // 检查当前加载更多状态，如果正在加载更多，忽略刷新请求
        if (_loadMoreState.value == LoadMoreState.Loading) {
            // A refresh that arrives while more items are loading is dropped, not queued, so the
            // user has to pull again.
            return
        }
        _isRefreshing.value = true
        // The page is reset before loadListData so the reload starts from page 1 instead of
        // continuing from the last loaded page.
        currentPage = 1
        // 刷新列表数据
        loadListData()
    }

    /**
     * 错误重试 - 同时刷新Banner、分类和列表数据
     */
    fun onRetry() {
        // 同时刷新Banner和分类数据
        loadBannerData()
        // Banners and categories are reloaded even if they loaded before, and each one is replaced
        // only on success.
        loadCategoryData()
        // 刷新列表数据
        super.retryRequest()
    }

    /**
     * 跳转到Web页面
     */
    fun toWebPage(url: String, title: String) {
        navigate(CommonRoutes.Web(url, title))
    }

    /**
     * 跳转到扫码页面
     */
    fun toQRCodeScan() {
        navigate(CommonRoutes.QRCodeScanner)
    }

    /**
     * 跳转到商品搜索页面
     */
    fun toGoodsSearch() {
        navigate(GoodsRoutes.Search)
    }

    /**
     * 跳转到商品详情页面
     */
    fun toGoodsDetail(spuId: Long) {
        navigate(GoodsRoutes.Detail(spuId))
    }

    /**
     * 跳转到商品分类页面
     */
    fun toGoodsCategoryPage(categoryId: Long) {
        // A real category id is passed with both flags false, while the flash-sale and recommend
        // variants pass 0L and set the second or third argument instead.
        navigate(
            GoodsRoutes.GoodsCategory(categoryId, false, false, null)
        )
    }

    /**
     * 跳转到限时抢购页面
     */
    fun toFlashSalePage() {
        navigate(
            GoodsRoutes.GoodsCategory(0L, true, false, null)
        )
    }

    /**
     * 跳转到推荐页面
     */
    fun toRecommendPage() {
        navigate(
            GoodsRoutes.GoodsCategory(0L, false, true, null)
        )
    }

    /**
     * 显示优惠券弹窗
     */
    fun showCouponModal() {
        _couponModalVisible.value = true
    }

    /**
     * 隐藏优惠券弹窗
     */
    fun hideCouponModal() {
        _couponModalVisible.value = false
    }

    /**
     * 处理领取优惠券
     */
    fun receiveCoupon(coupon: Coupon) {
        // Login state is read once at call time. A guest gets the modal closed before the login
        // route is pushed, and no request is sent.
        if (!appState.isLoggedIn.value) {
            hideCouponModal()
            navigate(AuthRoutes.Login)
            return
        }

        // 创建领取优惠券请求对象
        val request = ReceiveCouponRequest(
            couponId = coupon.id
        )

        // Only coupon.id is sent. The success message is shown as a toast, and no onError is
        // given, so failures fall to handleResultWithData's default handling.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            result = couponRepository.receiveCoupon(request).asResult(),
            onSuccess = { message ->
                // 显示成功提示（使用ToastUtils统一处理）
                ToastUtils.showSuccess(message)
            }
        )
    }
}
