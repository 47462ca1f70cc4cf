/*
 * Loads the cities for the "teaspace" business, groups them into provinces for a city picker, and
 * returns the chosen city to the previous screen. Construction starts the request cycle.
 * onRequestSuccess stores the raw cities and derives the province list from them with
 * Province.fromCityList. The search query is only held in a StateFlow here, and this class does
 * not filter by it.
 */
package com.telmedor.baozang.app.feature.common.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.CommonRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.City
import com.telmedor.baozang.app.core.model.entity.Province
import com.telmedor.baozang.app.core.model.request.ShopCityRequest
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.SelectCityResultKey
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class CitySelectViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val commonRepository: CommonRepository
) : BaseNetworkViewModel<List<City>>(navigator, appState) {

    // 省份列表
    private val _provinces = MutableStateFlow<List<Province>>(emptyList())
    val provinces: StateFlow<List<Province>> = _provinces.asStateFlow()

    // 城市列表
    private val _cities = MutableStateFlow<List<City>>(emptyList())
    val cities: StateFlow<List<City>> = _cities.asStateFlow()

    // 搜索关键词
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * Switches on the base class's minimum loading time option for this screen's request.
     */
    override val enableMinLoadingTime: Boolean = true

    init {
        executeRequest()
    }

    override fun requestApiFlow() =
        commonRepository.getCityData(ShopCityRequest(business = "teaspace"))

    override fun onRequestSuccess(data: List<City>) {
        super.onRequestSuccess(data)
        // 按省份分组
        _cities.value = data
        // Both flows are set only here and from the same response, so provinces always match the
        // current cities.
        _provinces.value = Province.fromCityList(data)

        println("city -> ${_cities.value}")
    }

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    // 选择城市并返回结果
    fun onCitySelected(city: String) {
        viewModelScope.launch {
            // The result is the city name as a String, not a City object. Running it in
            // viewModelScope means the launch is cancelled if the ViewModel is cleared first.
            navigator.popBackStackWithResult(SelectCityResultKey, city)
        }
    }

    /**
     * Simply delegates to updateSearchQuery, so both entry points write the same flow.
     */
    fun onSearchQueryChanged(query: String) {
        updateSearchQuery(query)
    }
}
