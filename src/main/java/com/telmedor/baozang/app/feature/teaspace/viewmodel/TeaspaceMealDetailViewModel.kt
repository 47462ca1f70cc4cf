/*
 * Fetches one teaspace's detail on creation and exposes the shop together with one meal sku picked
 * from it. The route in SavedStateHandle supplies both ids: teaspaceId drives the request, and
 * mealSkuId selects the meal from the response in onRequestSuccess. Both flows hold an empty Shop
 * and MealSku until that success arrives. It also keeps a one-way animation flag and opens the
 * phone dialer.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseNetworkViewModel
import com.telmedor.baozang.app.core.data.repository.TeaspaceRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.MealSku
import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.model.request.InfoRequest
import com.telmedor.baozang.app.core.model.response.NetworkResponse
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.routes.TeaspaceRoutes
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 社交茶空间套餐详情 ViewModel
 * */
@Stable
@HiltViewModel
class TeaspaceMealDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val teaspaceRepository: TeaspaceRepository,
    @ApplicationContext private val context: Context
) : BaseNetworkViewModel<Shop>(navigator, appState) {

    // 套餐详情路由
    private val detailRoute = savedStateHandle.toRoute<TeaspaceRoutes.MealDetail>()
    val teaspaceId: Long = detailRoute.teaspaceId
    val mealSkuId: Long = detailRoute.mealSkuId

    // 社交茶空间详情状态
    private val _teaspace = MutableStateFlow(Shop())
    val teaspace = _teaspace.asStateFlow()

    // 套餐详情状态
    private val _meal = MutableStateFlow(MealSku())
    val meal = _meal.asStateFlow()

    // 权益动画状态
    private val _hasAnimated = MutableStateFlow(false)
    val hasAnimated = _hasAnimated.asStateFlow()

    // 设置最小加载时间
    override val enableMinLoadingTime = true

    init {
        executeRequest()
    }

    /**
     * 执行详情接口请求
     */
    override fun requestApiFlow(): Flow<NetworkResponse<Shop>> {
        // Only the teaspace id is sent. The meal is never fetched on its own; it is looked up
        // inside the returned shop.
        val request = InfoRequest(id = teaspaceId)
        return teaspaceRepository.getTeaspaceInfo(request)
    }

    /**
     * 处理接口请求成功
     */
    override fun onRequestSuccess(data: Shop) {
        super.onRequestSuccess(data)

        // The meal is searched across every spu's skuList; a null skuList counts as empty. No matching
        // mealSkuId falls back to an empty MealSku.
        _teaspace.value = data
        println("mealSkuId 2-> $mealSkuId");
        // 根据skuId查找对应的MealSku
        _meal.value = data.spuList.asSequence().flatMap { it.skuList.orEmpty().asSequence() }
            .find { it.id == mealSkuId } ?: MealSku()
    }

    /**
     * 触发权益动画
     */
    fun triggerAnimation() {
        // Nothing here resets the flag once it is true, so the benefits animation is triggered at
        // most once per ViewModel.
        if (!_hasAnimated.value) {
            _hasAnimated.value = true
        }
    }

    /**
     * 拨打电话
     */
    fun onCallPhone(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. The
        // new-task flag is needed because the application context is not an Activity.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

}
