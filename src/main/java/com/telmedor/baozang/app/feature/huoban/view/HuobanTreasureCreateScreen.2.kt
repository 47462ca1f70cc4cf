package com.telmedor.baozang.app.feature.huoban.view

import android.net.Uri
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.telmedor.baozang.app.core.model.entity.PickupPoint
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.huoban.model.DeliverMode
import com.telmedor.baozang.app.feature.huoban.model.PublishMode

/**
 * Stateless screen: every field value arrives as a parameter and every edit leaves through a
 * callback, so the caller owns all form state. Callbacks default to no-ops, so a field with no
 * handler wired drops input silently. Quantity, chance and price are kept as strings so that
 * partial or empty input stays exactly as typed. The option lists, current selections, pickupPoint
 * and onBackClick have no defaults and must always be supplied. deliverModelSelected and
 * publishModeSelected are forwarded to parameters spelled deliverModeSelected and
 * publishModSelected, so keep that mapping when renaming.
 */
@Composable
fun HuobanTreasureCreateScreen(
    primaryImageList: List<Uri> = emptyList(), productImageList: List<Uri> = emptyList(),
    treasureTitle: String = "", productName: String = "", quantity: String = "", chance: String = "",
    chanceTip: String? = null,
    publishRequire: String = "",
    publishModeOptions: List<PublishMode>,
    publishModeSelected: PublishMode,
    deliverModeOptions: List<DeliverMode>,
    deliverModelSelected: DeliverMode,

    isSupply: Boolean = false,
    price: String = "",
    pickupPoint: PickupPoint,
    visibilityPickupList: Boolean = false,
    pickupPointList: List<PickupPoint> = emptyList(),
    isLoading: Boolean = false,
    areaData: List<Region> = emptyList(),
    onPrimaryImageChange: (List<Uri>) -> Unit = {}, onProductImageChange: (List<Uri>) -> Unit = {},
    onTreasureTitle: (String) -> Unit = {}, onProductName: (String) -> Unit = {},
    onPublishMode: (PublishMode) -> Unit = {},
    onPublishRequire: (String) -> Unit = {},
    onDeliverMode: (DeliverMode) -> Unit = {}, onChance: (String) -> Unit = {},
    onQuantity: (String) -> Unit = {},
    onIsSupply: (Boolean) -> Unit = {}, onPickupNameChange: (String) -> Unit = {},
    onPhoneChange: (String) -> Unit = {}, onRegionChange: (String, String, String) -> Unit = { _, _, _ -> },
    onDetailAddressChange: (String) -> Unit = {}, onShowPickupPoint: () -> Unit = {},
    onHidePickupPoint: () -> Unit = {},
    onPickupPointChange: (PickupPoint) -> Unit = {}, onCreate: () -> Unit = {},
    onBackClick: () -> Unit
) {
    // A CompositionLocal can only be read inside a composable, so the focus manager is read here
    // and handed to the body.
    val manager = LocalFocusManager.current
    // imePadding on the scaffold shrinks the whole screen while the soft keyboard is open, so
    // lower fields stay reachable. The scaffold's paddingValues must be passed on to the body, or
    // content would draw under the title bar.
    AppScaffold(
        modifier = Modifier.imePadding(),
        title = "创建宝藏码", onBackClick = onBackClick
    ) { paddingValues ->
        /**
         * 创建宝藏码屏幕,创建宝藏码
         * @param publishModeOptions List<PublishMode> 发布模式选项
         * @param publishModSelected PublishMode 当前发布模式
         * @param deliverModeOptions deliverModeOptions
         * @param deliverModeSelected DeliverMode 当前发放模式
         * @param isLoading Boolean 是否正在加载
         * @param isSupply Boolean 是否需补货
         * @param visibilityPickupList Boolean
         * @param pickupPoint PickupPoint 当前用户选择的自提点信息
         * @param pickupPointList List<PickupPoint> 自提点列表
         * @param paddingValues PaddingValues
         * @param manager FocusManager
         * @param primaryImageList List<Uri> 头图图片uri
         * @param productImageList List<Uri> 商品图片uri
         * @param publishRequire String 发布要求
         * @param treasureTitle String 宝藏码展示标题
         * @param productName String 商品名称
         * @param quantity String 发放数量
         * @param price String 补货价格
         * @param chance String 发放概率
         * @param areaData List<Region> 地区数据
         * @param onPrimaryImageChange Function1<List<Uri>, Unit>
         * @param onProductImageChange Function1<List<Uri>, Unit>
         * @param onPublishRequire Function1<String, Unit>
         * @param onTreasureTitle Function1<String, Unit>
         * @param onProductName Function1<String, Unit>
         * @param onQuantity Function1<String, Unit>
         * @param onChance Function1<String, Unit>
         * @param onDeliverMode Function1<DeliverMode, Unit>
         * @param onIsSupply Function1<Boolean, Unit>
         * @param onPickupNameChange Function1<String, Unit>
         * @param onPhoneChange Function1<String, Unit>
         * @param onRegionChange Function3<String, String, String, Unit>
         * @param onDetailAddressChange Function1<String, Unit>
         * @param onShowPickupPoint Function0<Unit>
         * @param onPickupPointChange Function1<PickupPoint, Unit>
         * @param onCreate Function0<Unit>
         * @param onHidePickupPoint Function0<Unit>
         */
        HuobanTreasureCreateScreenLambda18(
            manager = manager,
            visibilityPickupList = visibilityPickupList,
            pickupPointList = pickupPointList,
            onHidePickupPoint = onHidePickupPoint,
            onPickupPointChange = onPickupPointChange,
            primaryImageList = primaryImageList,
            productImageList = productImageList,
            treasureTitle = treasureTitle,
            productName = productName,
            quantity = quantity,
            chance = chance,
            chanceTip = chanceTip,
            publishRequire = publishRequire,
            publishModeOptions = publishModeOptions,
            publishModSelected = publishModeSelected,
            deliverModeOptions = deliverModeOptions,
            deliverModeSelected = deliverModelSelected,
            isSupply = isSupply,
            price = price,
            pickupPoint = pickupPoint,
            isLoading = isLoading,
            areaData = areaData,
            onPrimaryImageChange = onPrimaryImageChange,
            onProductImageChange = onProductImageChange,
            onTreasureTitle = onTreasureTitle,
            onProductName = onProductName,
            onPublishMode = onPublishMode,
            onPublishRequire = onPublishRequire,
            onDeliverMode = onDeliverMode,
            onChance = onChance,
            onQuantity = onQuantity,
            onIsSupply = onIsSupply,
            onPickupNameChange = onPickupNameChange,
            onPhoneChange = onPhoneChange,
            onRegionChange = onRegionChange,
            onDetailAddressChange = onDetailAddressChange,
            onShowPickupPoint = onShowPickupPoint,
            onCreate = onCreate, paddingValues = paddingValues
        )
    }
}
