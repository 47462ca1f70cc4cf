/*
 * Collects a bank name, card number and card holder for the stored Huoban and sends them through
 * updateHuobanBankInfo. The three inputs live in StateFlows that the update methods overwrite.
 * onSubmit checks them before any request is made. When the response has code 200, the new card
 * details are written into the stored Huoban's equity. After a one-second wait the screen closes
 * through handleBackClick. Once onSuccess has run, leaving pops the back stack with
 * RefreshResultKey set to true; otherwise it simply navigates back.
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
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 伙伴 添加银行卡
 */
@HiltViewModel
class HuobanBankCardAddViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseViewModel(navigator, appState) {

    /**
     * Set to true by any onSuccess call, even one whose code is not 200; handleBackClick reads it
     * and clears it.
     */
    private var shouldRefreshListOnBack: Boolean = false
    /**
     * Filled from the store in init and falls back to a default Huoban; only its fuxiId is sent.
     */
    private var huoban: Huoban = Huoban()

    private val _cardName = MutableStateFlow("")
    val cardName: StateFlow<String> = _cardName

    private val _cardNumber = MutableStateFlow("")
    val cardNumber: StateFlow<String> = _cardNumber

    private val _cardHolder = MutableStateFlow("")
    val cardHolder: StateFlow<String> = _cardHolder

    init {
        viewModelScope.launch {
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()
        }
    }

    fun updateCardName(name: String) {
        _cardName.value = name
    }

    fun updateCardNumber(number: String) {
        _cardNumber.value = number
    }

    fun updateCardHolder(holder: String) {
        _cardHolder.value = holder
    }

    fun onSubmit(){
        // Fields are checked in order and only the first empty one is reported; a value of only
        // spaces passes.
        if(_cardName.value == "") {
            ToastUtils.showWarning("请填写银行名称")
            return
        } else if(_cardNumber.value == ""){
            ToastUtils.showWarning("请填写银行卡号")
            return
        } else if(_cardHolder.value == "") {
            ToastUtils.showWarning("请填写持卡人名称")
            return
        }

        requestAddCard()
    }

    private fun requestAddCard(){
        // BankCard arguments go in this order: fuxiId, holder, bank name, card number.
        val flow = huobanRepository.updateHuobanBankInfo(BankCard(huoban.fuxiId,_cardHolder.value,_cardName.value,_cardNumber.value)).asResult()

        ResultHandler.handleResult(
            scope = viewModelScope,
            result = flow,
            false,
            onSuccess = {
                shouldRefreshListOnBack = true
                if(it.code == 200) {
                    ToastUtils.showSuccess("添加成功")

                    viewModelScope.launch {
                        // Reads the store again instead of using the field; this local value
                        // shadows the property.
                        val huoban = huobanStoreRepository.getHuobanInfo()
                        var equity = huoban?.equity
                        var huobanHuoban: Huoban? = null
                        if (huoban != null) {
                            // copy keeps the other equity fields; if equity is null, it stays null
                            // and the saved Huoban has no equity.
                            equity = equity?.copy(bankCardHolder = _cardHolder.value, bankCardName = _cardName.value, bankCardNumber = _cardNumber.value, bankCardType = 1)
                            huobanHuoban = huoban.copy(equity = equity)
                            huobanStoreRepository.saveHuobanInfo(huobanHuoban)
                        }
                        // Waits one second before leaving. By then shouldRefreshListOnBack is
                        // true, so the list below gets the refresh result.
                        delay(1000)
                        handleBackClick()
                    }

                } else {
                    ToastUtils.show("添加失败")
                }
            }
        )
    }

    fun handleBackClick() {
        if (shouldRefreshListOnBack) {
            // 触发刷新：标记成功刷新
            popBackStackWithResult(RefreshResultKey, true)
            // Cleared so that a second call navigates back without sending the result again.
            shouldRefreshListOnBack = false
        } else {
            // 直接返回
            navigateBack()
        }
    }
}
