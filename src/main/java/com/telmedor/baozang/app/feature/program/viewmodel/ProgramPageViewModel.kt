/*
 * Holds the mini program list screen's data and sends a tapped entry to its feature screen.
 * Loading goes through BaseNetworkViewModel: init calls executeRequest when the view model is
 * built, and requestApiFlow supplies the repository's list flow as that request. toMiniProgram
 * picks a route from the entry's code. Of all the entries, only huoban_zhushou checks stored state
 * before it chooses a route.
 */
package com.telmedor.baozang.app.feature.program.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.repository.MiniProgramRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.MiniProgram
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.BookRoutes
import com.telmedor.baozang.app.navigation.routes.CommunityRoutes
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.navigation.routes.JunyaoRoutes
import com.telmedor.baozang.app.navigation.routes.TeaspaceRoutes
import com.telmedor.baozang.app.navigation.routes.TreasureRoutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ProgramPageViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    private val miniProgramRepository: MiniProgramRepository,
    private val huobanStoreRepository: HuobanStoreRepository
) : BaseNetworkViewModel<List<MiniProgram>>(
    navigator,
    appState
) {

    init {
        // Starts the list request at construction, so the screen needs no separate load call.
        executeRequest()
    }

    override fun requestApiFlow(): Flow<NetworkResponse<List<MiniProgram>>> =
        miniProgramRepository.getMiniProgramList()


    /**
     * The code is matched by exact string. A code not listed here matches no branch, and the tap
     * does nothing.
     */
    fun toMiniProgram(program: MiniProgram) {
        when (program.code) {
            "create_treasure" -> {
                navigate(TreasureRoutes.UserBuryList)
            }

            "teaspace" -> {
                navigate(TeaspaceRoutes.List(null))
            }

            "community" -> {
                navigate(CommunityRoutes.Page)
            }

            "junyao" -> {
                navigate(JunyaoRoutes.Page)
            }

            "huoban_zhushou" -> viewModelScope.launch {
                // The lookup runs in a coroutine tied to viewModelScope, so it stops if the view
                // model is cleared. A null result sends the user to login, and anything else sends
                // them to home.
                val huoban = huobanStoreRepository.getHuobanInfo()
                if (huoban == null) {
                    navigate(HuobanRoutes.Login)
                } else {
                    navigate(HuobanRoutes.Home)
                }
            }
            "wuyi_shuyuan" -> {
                navigate(BookRoutes.Home)
            }
        }
    }
}
