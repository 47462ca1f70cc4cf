/*
 * ViewModel for a bank-card list screen that reads the partner's info from HuobanStoreRepository
 * and publishes the card from its equity as a list. Loading runs on construction and again
 * whenever the back stack entry's saved state sets the refresh flag to true. That flag is then
 * reset to false so the next true triggers another load.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.BankCard
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HuobanBankCardViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseViewModel(navigator, appState) {

    private val _uiState = MutableStateFlow<BaseNetworkUiState<Unit>>(BaseNetworkUiState.Success(Unit))
    val uiState: StateFlow<BaseNetworkUiState<Unit>> = _uiState.asStateFlow()

    /**
     * Starts empty, so the UI shows no cards until the first load finishes.
     */
    private val _bankCards = MutableStateFlow<List<BankCard>>(mutableListOf())
    val bankCards: StateFlow<List<BankCard>> = _bankCards.asStateFlow()
    /**
     * A default Huoban() replaces a null repository result, so the checks below only have to deal
     * with null equity or holder.
     */
    private var huoban:Huoban= Huoban()
    init {
        loadBankCards()
    }

    fun loadBankCards() {
        viewModelScope.launch {
            val huobanInfo = huobanStoreRepository.getHuobanInfo()
            huoban = huobanInfo ?: Huoban()
            // A card counts as present only when bankCardHolder is non-null. Its name, number and
            // type are copied even if they are null.
            if(huoban.equity?.bankCardHolder != null){
                // The partner's equity holds a single bank card; publish it as the whole list
                _bankCards.value = mutableListOf(
                    BankCard(
                        bankCardHolder = huoban.equity?.bankCardHolder,
                        bankCardName = huoban.equity?.bankCardName,
                        bankCardNumber = huoban.equity?.bankCardNumber,
                        bankCardType = huoban.equity?.bankCardType)
                )
            }else{
                // Clears any card published by an earlier load, so a card that is gone disappears
                // after a refresh.
                _bankCards.value = mutableListOf()
            }
        }}

    /**
     * A null entry or handle means nothing is observed. Each call adds a collector that lasts as
     * long as viewModelScope.
     */
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        backStackEntry?.savedStateHandle?.let { savedStateHandle ->
            viewModelScope.launch {
                savedStateHandle.getStateFlow(RefreshResultKey.key, false).collect { needRefresh ->
                    if (needRefresh) {
                        loadBankCards()
                        // StateFlow skips equal values, so without this reset a later true would
                        // not trigger another reload.
                        savedStateHandle[RefreshResultKey.key] = false
                    }
                }
            }
        }
    }

    fun navigateToAddBankCard() {
        navigate(HuobanRoutes.BankCardAdd)
    }

    fun navigateToBankCardDetail(card: BankCard) {
        navigate(HuobanRoutes.BankCardDetail(""))
    }
}
