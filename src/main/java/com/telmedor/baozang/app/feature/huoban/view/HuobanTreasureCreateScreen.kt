package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureCreateViewModel

/**
 * Binds the view model to the stateless screen. hiltViewModel() resolves it from the nearest
 * ViewModelStoreOwner, so recomposition reuses the same instance instead of creating a new one.
 */
@Composable
fun HuobanTreasureCreateRoute(
    viewModel: HuobanTreasureCreateViewModel = hiltViewModel()
) {
    // collectAsState() without an initial value only works on a StateFlow, so each value is
    // available on the first frame. Because every .value is read in this function, any emission
    // recomposes the whole route.
    val primaryImageListState = viewModel.primaryImageList.collectAsState()
    val productImageListState = viewModel.productImageList.collectAsState()
    val treasureTitleState = viewModel.treasureTitle.collectAsState()
    val productNameState = viewModel.productName.collectAsState()
    val quantityState = viewModel.quantity.collectAsState()
    val chanceState = viewModel.chance.collectAsState()
    val chanceTipState = viewModel.chanceTip.collectAsState()
    val publishRequireState = viewModel.publishRequire.collectAsState()
    val publishModeOptionsState = viewModel.publishModeOptions.collectAsState()
    val publishModeSelectedState = viewModel.publishModeSelected.collectAsState()
    val deliverModeOptionsState = viewModel.deliverModeOptions.collectAsState()
    val deliverModeSelectedState = viewModel.deliverModeSelected.collectAsState()
    val isSupplyState = viewModel.isSupply.collectAsState()
    val priceState = viewModel.price.collectAsState()
    val pickupPointState = viewModel.pickupPoint.collectAsState()
    val visibilityPickupListState = viewModel.visibilityPickupList.collectAsState()
    val pickupPointListState = viewModel.pickupPointList.collectAsState()
    val isLoadingState = viewModel.isLoading.collectAsState()
    val areaDataState = viewModel.areaData.collectAsState()

    // The screen receives plain values and method references only. A new field needs both a
    // collectAsState above and a matching argument here. Opening and dismissing the pickup list
    // goes through showPickupPoint and hidePickupPoint, so its visibility lives in
    // visibilityPickupList, not in the screen.
    HuobanTreasureCreateScreen(
        primaryImageList = primaryImageListState.value,
        productImageList = productImageListState.value,
        treasureTitle = treasureTitleState.value,
        productName = productNameState.value,
        quantity = quantityState.value,
        chance = chanceState.value,
        chanceTip = chanceTipState.value,
        publishRequire = publishRequireState.value,
        publishModeOptions = publishModeOptionsState.value,
        publishModeSelected = publishModeSelectedState.value,
        deliverModeOptions = deliverModeOptionsState.value,
        deliverModeSelected = deliverModeSelectedState.value,
        isSupply = isSupplyState.value,
        price = priceState.value,
        pickupPoint = pickupPointState.value,
        visibilityPickupList = visibilityPickupListState.value,
        pickupPointList = pickupPointListState.value,
        isLoading = isLoadingState.value,
        areaDataState = areaDataState.value,
        onPrimaryImageChange = viewModel::onPrimaryImageChange,
        onProductImageChange = viewModel::onProductImageChange,
        onTreasureTitle = viewModel::onTreasureTitle,
        onProductName = viewModel::onProductName,
        onPublishModeChange = viewModel::onPublishMode,
        onPublishRequireChange = viewModel::onPublishRequire,
        onDeliverModeChange = viewModel::onDeliverMode,
        onChance = viewModel::onChance,
        onQuantity = viewModel::onQuantity,
        onIsSupply = viewModel::onIsSupply,
        updatePickupName = viewModel::updatePickupName,
        updatePhone = viewModel::updatePhone,
        updateRegion = viewModel::updateRegion,
        updateDetailAddress = viewModel::updateDetailAddress,
        onPickupPointTypeChange = viewModel::showPickupPoint,
        onDismiss = viewModel::hidePickupPoint,
        updatePickupPointChange = viewModel::updatePickupPointChange,
        onCreate = viewModel::onCreate,
        navigateBack = viewModel::navigateBack,
    )
}
