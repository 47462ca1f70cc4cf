/*
 * Turns the repository's footprint flow into a StateFlow for the screen and forwards clearing and
 * goods navigation. Upstream collection runs only while the UI subscribes, and it is kept for five
 * seconds after the last subscriber leaves, so a quick resubscribe, as on rotation, does not
 * restart it. Until the first emission the list is empty.
 */
package com.telmedor.baozang.app.feature.user.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.FootprintRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Footprint
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.GoodsRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 浏览足迹页面ViewModel
 */
@HiltViewModel
class FootprintViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val footprintRepository: FootprintRepository
) : BaseViewModel(navigator, appState) {

    /**
     * 浏览足迹，最近浏览的在前
     */
    val footprints: StateFlow<List<Footprint>> = footprintRepository.getFootprints()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = emptyList()
        )

    /**
     * 清空浏览足迹
     */
    fun clearFootprints() {
        viewModelScope.launch {
            // Nothing here changes footprints by hand; the screen sees the cleared list only when
            // the repository flow emits again.
            footprintRepository.clearFootprints()
        }
    }

    fun toGoodsDetail(spuId: Long) = navigate(GoodsRoutes.Detail(spuId))
}
