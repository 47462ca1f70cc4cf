/*
 * Shows the partner's promotion code and a shareable promotion link, and copies that link to the
 * clipboard. The code comes from the stored partner record's equity. The link is a configured
 * value fetched under the key promotion.link, with the code appended as a promcode parameter when
 * one is known. Both loads start at creation and run independently. The back handler either
 * returns a refresh result or simply navigates back.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.model.request.ConfigRequest
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.feature.huoban.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 推荐码页面视图模型
 * 1.用于对外推广
 *
 */
@HiltViewModel
class HuobanPromotionCodeViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanStoreRepository: HuobanStoreRepository,
    private val commonRepository: CommonRepository
) : BaseViewModel(navigator, appState) {
    
    // 是否需要刷新列表页
    private var shouldRefreshListOnBack = false
    // 伙伴信息
    private var huoban = Huoban()
    // 伙伴推荐码
    // 用于对外推广
    private val _promotionCode = MutableStateFlow<String?>(null)
    /**
     * Stays null until the stored record has an equity with a non-null promotion code.
     */
    val promotionCode = _promotionCode.asStateFlow()
    // 伙伴推荐链接
    private val _promotionLink = MutableStateFlow<String?>(null)
    /**
     * Stays null until the config request returns code 200; copyPromotionLink depends on this.
     */
    val promotionLink = _promotionLink.asStateFlow()

    init {
        // Each call launches its own work and returns at once, so the link uses whatever code
        // value is present when the config response arrives.
        loadPromotionCode()
        loadPromotionLink()
    }
    
    /**
     * 加载推广码
     *
     */
    fun loadPromotionCode() {
        viewModelScope.launch {
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()
            // When no code is stored, the flow keeps its previous value instead of being set to
            // null.
            if (huoban.equity?.promotionCode != null) {
                _promotionCode.value = huoban.equity?.promotionCode
            }
        }
    }
    
    /**
     * 加载推广链接
     */
    fun loadPromotionLink() {
        ResultHandler.handleResult(
            scope = viewModelScope,
            result = commonRepository.getConfigData(
                request = ConfigRequest(configKey = "promotion.link")
            ).asResult(),
            showLoading = false,
            onSuccess = { res ->
                if (res.code == 200) {
                    // Example: if configValue is B and the code is C1, the link becomes
                    // B&promcode=C1; if the code is still null, the link is just B.
                    _promotionLink.value = res.data?.configValue + if (_promotionCode.value == null) "" else "&promcode=" + _promotionCode.value
                }
            }
        )
    }
    
    /**
     * 返回按钮点击处理
     * 检查数据状态，如果有刷新则通知上一界面并返回
     */
    fun handleBackClick() {
        if (shouldRefreshListOnBack) {
            // 使用通用结果存储传递刷新信号
            popBackStackWithResult(RefreshResultKey, true)
            // The flag is cleared after the result is sent, so a later back press takes the plain
            // navigateBack path.
            shouldRefreshListOnBack = false
        } else {
            // 数据未变化，正常返回
            navigateBack()
        }
    }
    
    /**
     * 复制推广链接
     */
    fun copyPromotionLink(context: Context) {
        // Does nothing while the link is null, so no clipboard write or toast happens before the
        // config request has succeeded.
        _promotionLink.value?.let { promotionLink ->
            // 获取剪贴板管理器
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建剪贴数据
            val clip = ClipData.newPlainText("message", promotionLink)
            // 复制数据到剪贴板
            clipboard.setPrimaryClip(clip)
            // 显示操作结果
            ToastUtils.show(context.getString(R.string.promotion_copy_link))
        }
    }
}
