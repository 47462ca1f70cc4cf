/*
 * Drives a cashout screen for one business line. On creation it reads the business key from the
 * navigation route. It then loads the stored huoban record, pre-fills the bank card from its
 * equity fields and picks the matching balance. The user edits the amount, may pick a card or take
 * the whole balance, and submits. submitCashout validates the input, and requestCashout sends a
 * CashoutApply through ResultHandler while isCashouting is true. On a 200 response it sets
 * shouldRefreshOnBack, then after one second goes back with RefreshResultKey so the previous page
 * can reload.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.BankCard
import com.telmedor.baozang.app.core.model.entity.CashoutApply
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HuobanCashoutViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseViewModel(navigator, appState) {

    /**
     * Route arguments are decoded from the saved state; business is the only field read from them
     * here.
     */
    private val huobanRoute = savedStateHandle.toRoute<HuobanRoutes.Cashout>()

    // 端类型（餐厅/茶馆/分销/供应链/推广/酒店）
    private val _business = MutableStateFlow("")

    // 收款账户
    private val _selectedBankCard = MutableStateFlow<BankCard?>(null)
    val selectedBankCard: StateFlow<BankCard?> = _selectedBankCard
    /**
     * Stays an empty Huoban until loadData finishes, and its fuxiId is what requestCashout sends.
     */
    private var huoban = Huoban()

    // 可提现的金额
    private val _availableBalance = MutableStateFlow(0f)
    val availableBalance: StateFlow<Float> = _availableBalance

    // 提现金额
    private val _cashoutAmount = MutableStateFlow("")
    val cashoutAmount: StateFlow<String> = _cashoutAmount

    private val _isCashouting = MutableStateFlow(false)
    val isCashouting: StateFlow<Boolean> = _isCashouting

    init {
        _business.value = huobanRoute.business
        loadData()
    }

    fun loadData() {
        viewModelScope.launch {
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()

            // The card is pre-filled only when a holder is stored; otherwise the selection keeps
            // its current value, null on first load.
            if (huoban.equity?.bankCardHolder != null) {
                _selectedBankCard.value = BankCard(
                    bankCardHolder = huoban.equity?.bankCardHolder,
                    bankCardName = huoban.equity?.bankCardName,
                    bankCardNumber = huoban.equity?.bankCardNumber,
                    bankCardType = huoban.equity?.bankCardType
                )
            }

            // A business key not listed here leaves the balance at its previous value, which is 0
            // on first load.
            when (_business.value) {
                "restaurant" -> _availableBalance.value =
                    huoban.equity?.restaurantBalance ?: 0f

                "teaspace" -> _availableBalance.value =
                    huoban.equity?.teaspaceBalance ?: 0f

                "distribution" -> _availableBalance.value =
                    huoban.equity?.distributionBalance ?: 0f

                "supply" -> _availableBalance.value =
                    huoban.equity?.supplyBalance ?: 0f

                "promotion" -> _availableBalance.value =
                    huoban.equity?.promotionBalance ?: 0f

                "hotel" -> _availableBalance.value =
                    huoban.equity?.hotelBalance ?: 0f
            }

        }
    }

    // 是否需要在返回时通知上一页刷新
    private var shouldRefreshOnBack = false

    /**
     * After a successful cashout, the first back pops with RefreshResultKey = true and clears the
     * flag, so any later back is a plain navigateBack.
     */
    fun handleBackClick() {
        if (shouldRefreshOnBack) {
            popBackStackWithResult(
                key = RefreshResultKey,
                value = true
            )
            shouldRefreshOnBack = false
        } else {
            navigateBack()
        }
    }

    fun updateCashoutAmount(amount: String) {
        // Allows digits, at most one point and up to two decimals, e.g. "12.34" or "12."; "12.345"
        // is rejected and the previous text stays.
        if (amount.isEmpty() || amount.matches(Regex("^\\d*\\.?\\d{0,2}$"))) {
            _cashoutAmount.value = amount
        }
    }

    fun selectBankCard(bankCard: BankCard) {
        _selectedBankCard.value = bankCard
    }

    fun cashoutAll() {
        // Float.toString is used, so a balance of 150.5f becomes "150.5".
        _cashoutAmount.value = _availableBalance.value.toString()
    }

    fun submitCashout() {
        // Checks run in order: parse, positive, not above the balance, card chosen; the first
        // failure shows a warning and stops, e.g. "0" gives the amount warning.
        val amount = _cashoutAmount.value.toFloatOrNull()
        if (amount == null || amount <= 0f) {
            ToastUtils.showWarning("请输入正确的提现金额")
            return
        }
        if (amount > _availableBalance.value) {
            ToastUtils.showWarning("提现金额不能超过可用余额")
            return
        }
        if (_selectedBankCard.value == null) {
            ToastUtils.showWarning("请选择银行卡")
            return
        }
        requestCashout(amount)
    }

    private fun requestCashout(amount: Float) {
        // Set before the request and cleared in onComplete, so the UI can block repeat submits
        // while it runs.
        _isCashouting.value = true
        ResultHandler.handleResult(
            viewModelScope,
            huobanRepository.cashout(
                CashoutApply(
                    fuxiId = huoban.fuxiId,
                    amount = amount,
                    business = _business.value,
                    bankCardHolder = _selectedBankCard.value?.bankCardHolder,
                    bankCardName = _selectedBankCard.value?.bankCardName,
                    bankCardNumber = _selectedBankCard.value?.bankCardNumber
                )
            )
                .asResult(),
            false,
            onSuccess = { response ->
                if (response.code == 200) {
                    ToastUtils.showSuccess("提现申请已提交")
                    shouldRefreshOnBack = true
                    // Waits one second after the success toast, then takes the refresh branch of
                    // handleBackClick.
                    viewModelScope.launch {
                        delay(1000)
                        handleBackClick()
                    }
                } else {
                    // On a non-200 code the server's message is shown, with a fixed fallback text
                    // when it is null.
                    ToastUtils.show(response.msg ?: "提现失败")
                }
            },
            onComplete = {
                _isCashouting.value = false
            }
        )
    }
}
