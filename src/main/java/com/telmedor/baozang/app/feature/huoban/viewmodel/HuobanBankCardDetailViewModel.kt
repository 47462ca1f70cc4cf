/*
 * Shows one partner's bank card, read from local storage, and lets the user delete it.
 * loadBankCard runs from init; it reads the stored Huoban into the huoban field and publishes a
 * BankCard in bankCard only when the equity holds a card holder. deleteBankCard sends that
 * partner's fuxiId to HuobanRepository. On a 200 response it clears bankCardHolder in the stored
 * copy, waits one second, sets shouldRefreshListOnBack and calls handleBackClick, which then pops
 * with RefreshResultKey set to true. The delete dialog flag is a separate StateFlow, which
 * deleteBankCard also resets.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.BankCard
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.result.asResult
import com.telmedor.baozang.app.result.ResultHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HuobanBankCardDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository,
    // 合伙人本地存储的读写入口
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseViewModel(navigator, appState) {

    // 是否需要在返回时刷新列表
    private var shouldRefreshListOnBack = false

    /**
     * Holds the last partner loaded by loadBankCard. deleteBankCard reads its fuxiId, so a delete
     * before the load finishes uses this empty default's fuxiId.
     */
    private var huoban: Huoban = Huoban()
    // 核心状态：银行卡数据（初始为null，UI层用可空处理）
    private val _bankCard = MutableStateFlow<BankCard?>(null)
    /**
     * Stays null when no holder is stored, and nothing in this class sets it back to null after a
     * delete.
     */
    val bankCard: StateFlow<BankCard?> = _bankCard.asStateFlow()

    // 弹窗状态
    private val _showDeleteDialog = MutableStateFlow(false)
    val showDeleteDialog: StateFlow<Boolean> = _showDeleteDialog.asStateFlow()

    init {
        loadBankCard()
    }

    /**
     * 通过HuobanStoreRepository读取合伙人数据，并从中提取银行卡信息
     */
    fun loadBankCard() {
        viewModelScope.launch {
            // 读取存储的合伙人数据，读取不到时使用空对象
            huoban = huobanStoreRepository.getHuobanInfo()?: Huoban();
            huoban.let { huobanData ->
                // 若合伙人的equity中包含银行卡信息，解析后生成BankCard实体
                if (huobanData.equity?.bankCardHolder != null) {

                    // Only the holder check decides whether a card is shown; name, number and type
                    // are copied as they are and may be null.
                    _bankCard.value = BankCard(
                        bankCardHolder = huobanData.equity?.bankCardHolder,
                        bankCardName = huobanData.equity?.bankCardName,
                        bankCardNumber = huobanData.equity?.bankCardNumber,
                        bankCardType = huobanData.equity?.bankCardType,
                    )
                }
            }
        }
    }

    fun showDeleteConfirmDialog() {
        _showDeleteDialog.value = true
    }

    fun hideDeleteConfirmDialog() {
        _showDeleteDialog.value = false
    }

    fun deleteBankCard() {
        viewModelScope.launch {
            // The dialog closes as soon as deletion starts, before the request result is known.
            _showDeleteDialog.value = false
            ResultHandler.handleResult(
                scope = viewModelScope,
                result = huobanRepository.deleteHuobanBankInfo(
                    BankCard(
                        fuxiId = huoban.fuxiId
                    )
                ).asResult(),
                false,
                onSuccess = { response ->
                    if (response.code == 200) {
                        // Only code 200 counts as success; any other code shows the failure toast
                        // and the page stays open.
                        ToastUtils.showSuccess("删除成功")
                        // 清空本地存储的银行卡信息后返回
                        viewModelScope.launch {
                            // 读取当前存储的合伙人信息
                            val currentHuoban = huobanStoreRepository.getHuobanInfo()
                            // With no stored partner the save is skipped, but the delay and the
                            // navigation below still run.
                            currentHuoban?.let {
                                // 用 equity 对象清空 bankCardHolder 字段
                                val updatedEquity = it.equity?.copy(
                                    bankCardHolder = null // 仅清空银行卡持有人字段
                                )
                                // 用清空后的 equity 对象更新 huoban 实体
                                val updatedHuoban = it.copy(equity = updatedEquity)
                                // 保存更新后的 Huoban
                                huobanStoreRepository.saveHuobanInfo(updatedHuoban)
                            }

                            // Keeps the page open for one second after the success toast before
                            // leaving.
                            delay(1000)
                            // 标记为需要刷新列表
                            shouldRefreshListOnBack = true
                            // 返回上一页，由handleBackClick()处理刷新逻辑
                            handleBackClick()
                        }
                    } else {
                        ToastUtils.show("删除失败")
                    }
                }
            )
        }
    }

    // 处理返回按钮点击，在返回时传递刷新标记
    fun handleBackClick() {
        // Only the success path of deleteBankCard sets this flag.
        if (shouldRefreshListOnBack) {
            // 通过返回值传递刷新标记
            popBackStackWithResult(RefreshResultKey, true)
            // The flag is cleared after popping, so a later back press uses plain navigation.
            shouldRefreshListOnBack = false // 重置标记
        } else {
            navigateBack()
        }
    }
}
