/*
 * Loads one goods item's detail by the spuId taken from the navigation route, starting the base
 * class request from init. When it succeeds, onRequestSuccess rewrites each SKU's attribute text
 * and the item price in place, then records a browsing footprint. Separate StateFlows hold the
 * spec modal, the selected SKU, the like-animation flag and the coupon modal, and the UI changes
 * them only through the event methods. Those methods also add to the cart, buy now, claim coupons
 * and share a goods card, which needs the detail already loaded.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.common.config.IMMessageType
import com.telmedor.baozang.app.core.data.i.ChatMessageSender
import com.telmedor.baozang.app.core.data.repository.CartRepository
import com.telmedor.baozang.app.core.data.repository.CouponRepository
import com.telmedor.baozang.app.core.data.repository.FootprintRepository
import com.telmedor.baozang.app.core.data.repository.GoodsRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.CartGoods
import com.telmedor.baozang.app.core.model.entity.ChatGoodsCardInfo
import com.telmedor.baozang.app.core.model.entity.Coupon
import com.telmedor.baozang.app.core.model.entity.Footprint
import com.telmedor.baozang.app.core.model.entity.GoodsAttr
import com.telmedor.baozang.app.core.model.entity.GoodsSku
import com.telmedor.baozang.app.core.model.entity.GoodsSpu
import com.telmedor.baozang.app.core.model.entity.SelectedGoods
import com.telmedor.baozang.app.core.model.request.ReceiveCouponRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.core.util.storage.MMKVUtils
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.goods.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.ForwardTargetResult
import com.telmedor.baozang.app.navigation.routes.AuthRoutes
import com.telmedor.baozang.app.navigation.routes.CartRoutes
import com.telmedor.baozang.app.navigation.routes.ChatRoutes
import com.telmedor.baozang.app.navigation.routes.CsRoutes
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import com.telmedor.baozang.app.navigation.routes.OrderRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import javax.inject.Inject

/**
 * 商品详情页面 ViewModel
 *
 * 遵循单向数据流 (UDF) 原则：
 * - UI 状态：通过 [uiState] StateFlow 暴露
 * - 事件处理：所有业务操作通过具体的方法函数处理
 *
 * UI 层使用示例：
 * ```
 * val uiState by viewModel.uiState.collectAsStateWithLifecycle()
 * ```
 */
@HiltViewModel
class GoodsDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    // 商品模块
    private val goodsRepository: GoodsRepository,
    private val cartRepository: CartRepository,
    // 足迹模块
    private val footprintRepository: FootprintRepository,
    // 优惠券模块
    private val couponRepository: CouponRepository,
    // IM 模块
    private val chatMessageSender: ChatMessageSender
) : BaseNetworkViewModel<GoodsSpu>(navigator, appState) {

    // 序列化购物车规格属性时使用，忽略未知字段
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * 商品spu-ID
     *
     * 通过 [savedStateHandle] 从导航路由参数中恢复保存的值。
     * 这样即使进程被系统回收，页面恢复时也能正确获取商品ID。
     */
    private val spuId: Long = savedStateHandle.toRoute<GoodsRoutes.Detail>().spuId

    // ==================== 规格选择弹窗状态 ====================

    // 规格选择弹窗是否可见（私有，防止外部直接修改）
    private val _specModalVisible = MutableStateFlow(false)
    /**
     * Set only by showSpecModal and hideSpecModal; addToCart and buyNow both close it through
     * hideSpecModal.
     */
    val specModalVisible: StateFlow<Boolean> = _specModalVisible.asStateFlow()
    // 弹窗数据加载状态（默认 Loading）
    private val _specsModalUiState =
        MutableStateFlow<BaseNetworkUiState<List<GoodsAttr>>>(BaseNetworkUiState.Loading)
    val specsModalUiState: StateFlow<BaseNetworkUiState<List<GoodsAttr>>> =
        _specsModalUiState.asStateFlow()
    // 当前选中的sku
    private val _selectedSku = MutableStateFlow<GoodsSku?>(null)
    /**
     * null means no SKU is chosen; selectSku toggles between null and a SKU.
     */
    val selectedSku: StateFlow<GoodsSku?> = _selectedSku.asStateFlow()

    // ==================== 点赞按钮动画 ====================

    // 标记点赞按钮是否已经播放过动画（用于控制后续重复点击时不再播放动画）
    private val _hasAnimated = MutableStateFlow(false)
    /**
     * Works as a one-way latch: triggerAnimation can turn it on, and nothing in this class turns
     * it back off.
     */
    val hasAnimated: StateFlow<Boolean> = _hasAnimated.asStateFlow()

    // ==================== 优惠券领取弹窗状态 ====================

    /**
     * 优惠券领取弹窗是否可见
     *
     * 控制优惠券弹窗的显示/隐藏。
     * 通过 [showCouponModal] 打开，通过 [hideCouponModal] 关闭。
     */
    private val _couponModalVisible = MutableStateFlow(false)
    /**
     * receiveCoupon also closes this modal when it sends a logged-out user to login.
     */
    val couponModalVisible: StateFlow<Boolean> = _couponModalVisible.asStateFlow()

    override val enableMinLoadingTime: Boolean = true

    /**
     * The init block comes after the spuId initializer, so spuId is already read from the route
     * when the request starts.
     */
    init {
        super.executeRequest()
    }

    // ==================== 网络请求实现 ====================

    override fun requestApiFlow(): Flow<NetworkResponse<GoodsSpu>> {
        // Each call builds the request for the same spuId.
        return goodsRepository.getGoodsInfo(spuId)
    }

    /**
     * Mutates the received GoodsSpu in place after super.onRequestSuccess. The price becomes the
     * lowest positive SKU salePrice. For example, sale prices of 0, 12.5 and 9.9 give 9.9. A null
     * SKU list, or one with no positive price, gives 0.0f.
     */
    override fun onRequestSuccess(data: GoodsSpu) {
        super.onRequestSuccess(data)
        // 合并sku规格至一个字符串数据
        data.skuList?.forEach { sku ->
            if (sku.attrValue.isNullOrEmpty()) {
                // Runs only when attrValue is null or empty, so values already set are kept. Blank
                // values are dropped before the join, so ["Red", "", "XL"] becomes "Red/XL".
                sku.attrValue = sku.attrValueList.map { it.attrValue }.filter { it.isNotBlank() }
                    .joinToString(separator = "/")
            }
        }
        // 从SKU列表中提取最低价作为商品售价
        data.price = data.skuList?.filter { it.salePrice > 0.0f }?.minOfOrNull { it.salePrice }
            ?: 0.0f
        // 添加浏览足迹
        addToFootprint(data)
    }

    // ==================== 私有辅助方法 ====================
    /**
     * 添加到浏览足迹
     *
     * 详情数据加载成功后，异步将当前商品记录到浏览足迹中。
     * 不影响页面正常展示。
     *
     * @param goodsSpu 已加载的商品数据
     */
    private fun addToFootprint(goodsSpu: GoodsSpu) {
        // Runs in its own coroutine, so the detail page never waits on it. Any exception is caught
        // and printed. It is called from onRequestSuccess after the price is computed, so
        // goodsSellingPrice is that minimum SKU price.
        viewModelScope.launch {
            try {
                val footprint = Footprint(
                    goodsSpuId = goodsSpu.id,
                    goodsTitle = goodsSpu.title,
                    goodsSubtitle = goodsSpu.title,
                    goodsPrimaryImage = goodsSpu.primaryImage,
                    goodsSellingPrice = goodsSpu.price,
                    goodsSoldNum = goodsSpu.soldQuantity,
                    createTime = System.currentTimeMillis()
                )
                // If this fails, the catch below swallows the error, and the user sees no message.
                footprintRepository.addFootprint(footprint)
            } catch (e: Exception) {
                // 浏览足迹记录失败不影响主流程
                e.printStackTrace()
            }
        }
    }

    // ==================== 事件处理方法 ====================

    /**
     *  选择sku
     */
    fun selectSku(sku: GoodsSku) {
        // 如果选择的规格与当前已选规格相同，则取消选择
        if (_selectedSku.value?.id == sku.id) {
            // The check compares ids, not instances. Tapping the already selected SKU, or a
            // different object with the same id, clears the selection.
            this._selectedSku.value = null
        } else {
            this._selectedSku.value = sku
        }
    }

    /**
     * 打开规格选择弹窗
     *
     * 将弹窗状态切换为可见。
     */
    fun showSpecModal() {
        _specModalVisible.value = true
    }

    /**
     * 关闭规格选择弹窗
     */
    fun hideSpecModal() {
        // Also runs at the end of addToCart and inside buyNow.
        _specModalVisible.value = false
    }

    /**
     * 触发点赞按钮动画（点击后仅首次触发）
     */
    fun triggerAnimation() {
        // The guard makes repeat taps do nothing once the flag is true.
        if (!_hasAnimated.value) {
            _hasAnimated.value = true
        }
    }

    /**
     * 打开优惠券领取弹窗
     */
    fun showCouponModal() {
        _couponModalVisible.value = true
    }

    /**
     * 关闭优惠券领取弹窗
     */
    fun hideCouponModal() {
        _couponModalVisible.value = false
    }

    /**
     * 领取优惠券
     *
     * 用户点击优惠券卡片后调用，发起领券请求。
     * 请求结果通过 [ResultHandler] 统一处理：
     * - 成功：Toast 提示服务端返回的信息
     *
     * @param coupon 被点击的优惠券数据
     */
    fun receiveCoupon(coupon: Coupon) {
        // 未登录用户引导至登录页，关闭弹窗后跳转
        if (!appState.isLoggedIn.value) {
            // The modal closes before the login navigation, and the return skips the claim request
            // entirely.
            hideCouponModal()
            navigate(AuthRoutes.Login)
            return
        }
        val request = ReceiveCouponRequest(couponId = coupon.id)
        // ResultHandler runs the claim in viewModelScope. On success, it shows the data returned
        // by the repository as a success toast.
        ResultHandler.handleResultWithData(
            scope = viewModelScope,
            couponRepository.receiveCoupon(request).asResult(),
            onSuccess = { ToastUtils.showSuccess(it) }
        )
    }

    /**
     * 加入购物车
     */
    fun addToCart(selectedGoods: SelectedGoods) {
        viewModelScope.launch {
            // A quantity of zero or less shows an error toast and returns before hideSpecModal, so
            // the spec modal stays open.
            if (selectedGoods.quantity <= 0) {
                ToastUtils.showError(R.string.add_to_cart_no_zero)
                return@launch
            }
            val cartGoods = CartGoods().apply {
                // 预留多用户功能，这里默认为空字符串
                this.fuxiId = appState.userInfo.value?.fuxiId ?: ""
                this.spuId = selectedGoods.spuId
                this.skuId = selectedGoods.skuId
                // Stores the selected SKU's attribute list as a JSON string. With a null sku, the
                // encoded text is the JSON literal null.
                this.attrs = json.encodeToString(selectedGoods.sku?.attrValueList)
                this.title = selectedGoods.spu?.title ?: ""
                this.primaryImage = selectedGoods.spu?.primaryImage ?: ""
                this.image = selectedGoods.sku?.image ?: ""
                this.salePrice = selectedGoods.sku?.salePrice ?: 0.0f
                this.quantity = selectedGoods.quantity
                this.business = "goods"
                this.isSelected = 2
            }
            // Success and failure each show a fixed string resource. The server's message is not
            // displayed.
            ResultHandler.handleResult(
                scope = viewModelScope,
                cartRepository.addCartGoods(cartGoods).asResult(),
                false,
                onSuccess = {
                    ToastUtils.showSuccess(R.string.add_to_cart_success)
                },
                onError = { _, _ ->
                    ToastUtils.showError(R.string.add_to_cart_failed)
                },
            )
            // Closes the spec modal after the request is handed to ResultHandler. Only the
            // quantity check above leaves it open.
            hideSpecModal()
        }

    }

    /**
     * 立即购买
     *
     * 将选中的商品信息存入本地存储，然后导航至订单确认页。
     */
    fun buyNow(selectedGoods: SelectedGoods) {
        // The selection is written as a one-element JSON list under "selectedGoodsList" before the
        // modal closes and navigation happens. This way the stored value is in place before the
        // confirm route opens. isRob is always false on this path.
        viewModelScope.launch {
            // 序列化选中商品信息以便传递给下一个页面
            MMKVUtils.putString(
                "selectedGoodsList",
                Json.encodeToString(listOf(selectedGoods))
            )
            // 关闭选品弹窗
            hideSpecModal()
            // 跳转到确认订单页面
            navigate(OrderRoutes.Confirm(isRob = false))
        }
    }

    /**
     * 导航商品评论列表
     */
    fun toGoodsCommentPage() {
        // Uses the spuId from the route, not the loaded detail, so this works even before loading
        // finishes.
        navigate(route = GoodsRoutes.Comment(spuId))
    }

    /**
     * 导航购物车页面
     */
    fun toCartPage() {
        navigate(route = CartRoutes.Cart(showBackIcon = true))
    }

    /**
     * 进入在线客服
     */
    fun toCsPage() {
        navigate(CsRoutes.Chat)
    }

    // ==================== 分享商品 ====================

    /**
     * 用户点击分享按钮
     *
     * 流程：
     * 1. 未登录用户引导至登录页
     * 2. 已登录用户跳转至好友选择页面
     */
    fun onShareClick() {
        // Logged-out users go to login, and the friend picker is skipped.
        if (!appState.isLoggedIn.value) {
            navigate(AuthRoutes.Login)
            return
        }
        // The chosen friend comes back through onShareTarget.
        navigate(ChatRoutes.ForwardSelectFriend)
    }

    /**
     * 分享目标已选择
     *
     * 从好友选择页返回后调用，将商品卡片消息发送给指定好友的会话。
     *
     * @param target 转发目标结果
     */
    fun onShareTarget(target: ForwardTargetResult) {
        // Sharing needs the detail in the Success state. While loading or after an error, this
        // returns silently and nothing is sent.
        val goodsSpu = (uiState.value as? BaseNetworkUiState.Success)?.data ?: return
        val spuId = this.spuId.toString()
        val title = goodsSpu.title
        // An empty thumb falls back to primaryImage.
        val primaryImage = goodsSpu.thumb.ifEmpty { goodsSpu.primaryImage }
        // A positive price is formatted with two decimals, so 9.9 becomes "¥9.90". A price of 0,
        // such as when no SKU had a positive price, sends an empty string.
        val price = if (goodsSpu.price > 0f) "¥%.2f".format(goodsSpu.price) else ""
        val cardInfo = ChatGoodsCardInfo(spuId, title, primaryImage, price)
        viewModelScope.launch {
            // Sends the card as JSON with the GOODS message type, and the toast depends on the
            // Boolean this returns.
            val success = chatMessageSender.sendMessageCard(
                friendId = target.friendId,
                friendName = target.friendName,
                friendAvatar = target.friendAvatar,
                friendRelation = target.friendRelation,
                type = IMMessageType.GOODS.value,
                cardJson = Json.encodeToString(cardInfo)
            )
            // A false result shows share_offline instead of share_success.
            val toastMsgResId =
                if (success) R.string.share_success else R.string.share_offline
            ToastUtils.show(context.getString(toastMsgResId))
        }
    }
}
