/*
 * Drives a business screen chosen by the type string carried in the navigation route. The init
 * block copies that type into business once, then picks a fixed title and the matching equity
 * balance. onActionClick, toAmountListPage and toCashoutPage all branch on, or pass on, that same
 * value to choose navigation targets. The huoban field is the shared state: the store repository
 * fills it, and loadHuobanEquity replaces its equity, persists it and republishes the balance.
 * observeRefreshState runs that reload whenever a returning screen sets a refresh flag.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Brand
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class HuobanBusinessViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val huobanRepository: HuobanRepository,
    private val huobanStoreRepository: HuobanStoreRepository,
    @param:ApplicationContext private val context: Context
) : BaseViewModel(navigator, appState) {

    /**
     * Decodes the Business route arguments kept in the saved state. Only its type is read, and it
     * becomes the key for every branch below.
     */
    private val huobanRoute = savedStateHandle.toRoute<HuobanRoutes.Business>()

    /**
     * Starts as an empty Huoban, so fatherId, fuxiId and equity hold that object's defaults until
     * the store or the equity load replaces it.
     */
    private var huoban: Huoban = Huoban()

    private val _business = MutableStateFlow("")
    val business: StateFlow<String> = _business.asStateFlow()

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()

    /**
     * Balance of the current business type. It stays 0 when the type matches no branch or when
     * equity is null.
     */
    private val _balance = MutableStateFlow(0f)
    val balance: StateFlow<Float> = _balance.asStateFlow()

    private val _brandList = MutableStateFlow<List<Brand>>(emptyList())
    val brandList: StateFlow<List<Brand>> = _brandList.asStateFlow()

    init {
        viewModelScope.launch {
            // A null from the store is replaced with an empty Huoban, so later reads of huoban
            // never see null.
            huoban = huobanStoreRepository.getHuobanInfo() ?: Huoban()
        }

        _business.value = huobanRoute.type

        // A type outside the six handled values leaves the title empty and the balance at 0. For
        // example, "hotels" falls through every branch.
        when (_business.value) {
            "restaurant" -> {
                _title.value = "餐饮"
                _balance.value = huoban.equity?.restaurantBalance ?: 0f
            }

            "teaspace" -> {
                _title.value = "茶空间"
                _balance.value = huoban.equity?.teaspaceBalance ?: 0f
            }

            "distribution" -> {
                _title.value = "分销"
                _balance.value = huoban.equity?.distributionBalance ?: 0f
            }

            "supply" -> {
                _title.value = "创建宝藏"
                _balance.value = huoban.equity?.supplyBalance ?: 0f
            }

            "promotion" -> {
                _title.value = "流量主"
                _balance.value = huoban.equity?.promotionBalance ?: 0f
            }

            "hotel" -> {
                _title.value = "酒店民宿"
                _balance.value = huoban.equity?.hotelBalance ?: 0f
            }
        }
    }

    /**
     * Only the promotion, supply and distribution types react. Any other business type, or an
     * action not listed under its type, does nothing.
     */
    fun onActionClick(action: String) {
        when (_business.value) {
            "promotion" -> {
                when (action) {
                    "promotion_code" -> {
                        navigate(HuobanRoutes.PromotionCode)
                    }
                }
            }

            "supply" -> {
                when (action) {
                    "create_treasure" -> {
                        navigate(HuobanRoutes.TreasureCreate)
                    }

                    "treasure" -> {
                        navigate(HuobanRoutes.TreasureList)
                    }

                    "order" -> {
                        navigate(HuobanRoutes.TreasureOrderList)
                    }

                    "power" -> {
                        // The tenure route gets fatherId when it is set, else fuxiId. This is the
                        // same id that loadHuobanEquity sends.
                        navigate(HuobanRoutes.SupplyTenure(huoban.fatherId ?: huoban.fuxiId))
                    }
                }
            }

            "distribution" -> {
                when (action) {
                    "invite_helper" -> {
                        navigate(HuobanRoutes.HelperAdd)
                    }

                    "helper" -> {
                        navigate(HuobanRoutes.HelperList)
                    }

                    "customer" -> {
                        navigate(HuobanRoutes.CustomerList)
                    }

                    "power" -> {
                        navigate(HuobanRoutes.DistributionTenure(huoban.fatherId ?: huoban.fuxiId))
                    }
                }
            }
        }
    }

    fun loadHuobanEquity() {
        // The resulting id is the only request parameter, so a null fatherId makes the request use
        // fuxiId instead.
        val fatherId = huoban.fatherId ?: huoban.fuxiId

        ResultHandler.handleResult(
            scope = viewModelScope,
            result = huobanRepository.getHuobanEquity(
                params = mapOf(
                    "fatherId" to fatherId
                )
            ).asResult(),
            false,
            onSuccess = {
                if (it.code == 200) {
                    // Only a response code of 200 reaches this point, so any other code leaves
                    // huoban and the balance unchanged. copy swaps in the new equity and keeps
                    // every other field.
                    huoban = huoban.copy(
                        equity = it.data
                    )

                    viewModelScope.launch {
                        // Saving and republishing run in one coroutine, in this order, so the
                        // stored Huoban and the shown balance carry the same equity.
                        huobanStoreRepository.saveHuobanInfo(huoban)

                        // Same type-to-balance mapping as in init, but the title is left as it is.
                        when (_business.value) {
                            "restaurant" -> {
                                _balance.value = huoban.equity?.restaurantBalance ?: 0f
                            }

                            "teaspace" -> {
                                _balance.value = huoban.equity?.teaspaceBalance ?: 0f
                            }

                            "distribution" -> {
                                _balance.value = huoban.equity?.distributionBalance ?: 0f
                            }

                            "supply" -> {
                                _balance.value = huoban.equity?.supplyBalance ?: 0f
                            }

                            "promotion" -> {
                                _balance.value = huoban.equity?.promotionBalance ?: 0f
                            }

                            "hotel" -> {
                                _balance.value = huoban.equity?.hotelBalance ?: 0f
                            }
                        }
                    }
                }
            }
        )
    }

    // Reloads the equity when a returning screen sets the refresh flag, then clears the flag.
    fun observeRefreshState(backStackEntry: NavBackStackEntry?) {
        // A null entry, or an entry without a saved state handle, makes this a no-op.
        backStackEntry?.savedStateHandle?.let {
            viewModelScope.launch {
                it.getStateFlow(RefreshResultKey.key, false)
                    .collect { refresh ->
                        if (refresh) {
                            loadHuobanEquity()
                            // Resetting to false is needed because a StateFlow does not re-emit an
                            // equal value. Without the reset, a second true set by a later return
                            // would not emit, and no reload would run.
                            it[RefreshResultKey.key] = false
                        }
                    }
            }
        }
    }

    fun toAmountListPage() {
        // Passes the current business type, for example "supply", so the target route receives the
        // same type this screen was opened with.
        navigate(HuobanRoutes.AmountList(_business.value))
    }

    fun toCashoutPage() {
        // Like toAmountListPage, the cashout route is keyed by the current business type. An empty
        // type is passed through unchanged.
        navigate(HuobanRoutes.Cashout(_business.value))
    }
}
