/*
 * Builds the form screen for creating a treasure code from view-model state. The route collects
 * each view-model flow and passes the current values to a stateless screen. Each edit goes back to
 * a view-model method, and the updated flow then recomposes the route with the new value. The
 * screen adds the scaffold, focus clearing and the pickup-point list modal, and the content view
 * lays out one card per field. Mode-dependent sections are chosen by matching the selected
 * option's value string against "people_number", "time" or "pickup", and PickupCard holds the only
 * local state: whether the region picker is open.
 */
package com.telmedor.baozang.app.feature.huoban.view

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.PickupPoint
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.imagepicker.ImageGridPicker
import com.telmedor.baozang.app.core.ui.component.modal.PickupPointModal
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.feature.huoban.model.DeliverMode
import com.telmedor.baozang.app.feature.huoban.model.PublishMode
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureCreateViewModel
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.ImeAction
import com.telmedor.baozang.app.core.designsystem.theme.ShapeMedium
import com.telmedor.baozang.app.core.ui.component.modal.RegionPickerModal

/**
 * Stateful entry point that binds HuobanTreasureCreateScreen to a Hilt-provided view model.
 * Reading each collected state's value here means that any emission from any of the flows
 * recomposes this function and re-passes every argument. Each callback is a bound method
 * reference, so the screen never sees the view model itself.
 */
@Composable
fun HuobanTreasureCreateRoute(
    viewModel: HuobanTreasureCreateViewModel = hiltViewModel()
) {
    // collectAsState with no initial value is the StateFlow overload, so each field starts from
    // the flow's current value rather than a placeholder.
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
    // Together with pickupPointList, this feeds only the PickupPointModal in the screen, not the
    // form content.
    val visibilityPickupListState = viewModel.visibilityPickupList.collectAsState()
    val pickupPointListState = viewModel.pickupPointList.collectAsState()
    // True while creation is running; the content view uses it to relabel and disable the create
    // button.
    val isLoadingState = viewModel.isLoading.collectAsState()
    val areaDataState = viewModel.areaData.collectAsState()

    // The pickup name, phone, region and detail edits map to the view model's update* methods,
    // while show and hide map to showPickupPoint and hidePickupPoint.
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
        areaData = areaDataState.value,
        onPrimaryImageChange = viewModel::onPrimaryImageChange,
        onProductImageChange = viewModel::onProductImageChange,
        onTreasureTitle = viewModel::onTreasureTitle,
        onProductName = viewModel::onProductName,
        onPublishMode = viewModel::onPublishMode,
        onPublishRequire = viewModel::onPublishRequire,
        onDeliverMode = viewModel::onDeliverMode,
        onChance = viewModel::onChance,
        onQuantity = viewModel::onQuantity,
        onIsSupply = viewModel::onIsSupply,
        onPickupNameChange = viewModel::updatePickupName,
        onPhoneChange = viewModel::updatePhone,
        onRegionChange = viewModel::updateRegion,
        onDetailAddressChange = viewModel::updateDetailAddress,
        onShowPickupPoint = viewModel::showPickupPoint,
        onHidePickupPoint = viewModel::hidePickupPoint,
        onPickupPointChange = viewModel::updatePickupPointChange,
        onCreate = viewModel::onCreate,
        onBackClick = viewModel::navigateBack,
    )
}

/**
 * Stateless screen: every field value arrives as a parameter and every edit leaves through a
 * callback, so the caller owns all form state. Callbacks default to no-ops, so a field with no
 * handler wired drops input silently. Quantity, chance and price are kept as strings so that
 * partial or empty input stays exactly as typed. The option lists, current selections, pickupPoint
 * and onBackClick have no defaults and must always be supplied.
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
    deliverModeSelected: DeliverMode,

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
    // Captured once per composition so that the background click lambda below can clear focus
    // without reading the composition local inside the click.
    val manager = LocalFocusManager.current
    // imePadding on the scaffold pads it by the keyboard's height, so content and the create
    // button are not hidden behind the soft keyboard.
    AppScaffold(
        modifier = Modifier.imePadding(),
        title = "创建宝藏码", onBackClick = onBackClick
    ) { paddingValues ->
        // A tap on the background clears focus, which closes the soft keyboard.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .clickable { manager.clearFocus() },
            contentAlignment = Alignment.TopStart
        ) {
            // Every value and callback is passed through except visibilityPickupList,
            // pickupPointList, onHidePickupPoint and onPickupPointChange, which only the modal
            // below uses.
            HuobanTreasureCreateContentView(
                primaryImageList = primaryImageList,
                productImageList = productImageList,
                treasureTitle = treasureTitle,
                productName = productName,
                quantity = quantity,
                chance = chance,
                chanceTip = chanceTip,
                publishRequire = publishRequire,
                publishModeOptions = publishModeOptions,
                publishModeSelected = publishModeSelected,
                deliverModeOptions = deliverModeOptions,
                deliverModeSelected = deliverModeSelected,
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
                onCreate = onCreate
            )
        }

        // 自提点选择
        PickupPointModal(
            visible = visibilityPickupList,
            title = "请选择",
            buttonText = "选择",
            pickupPointList = pickupPointList,
            onDismiss = onHidePickupPoint,
            onItemButtonClick = onPickupPointChange
        )
    }
}

// Scrollable form for creating a treasure: image pickers, text fields,
// publish and delivery options, and the create button.
@Composable
fun HuobanTreasureCreateContentView(
    primaryImageList: List<Uri> = listOf(),
    productImageList: List<Uri> = listOf(),
    treasureTitle: String = "",
    productName: String = "",
    quantity: String = "",
    chance: String = "",
    chanceTip: String?,
    publishRequire: String = "",
    publishModeOptions: List<PublishMode>,
    publishModeSelected: PublishMode,
    deliverModeOptions: List<DeliverMode>,
    deliverModeSelected: DeliverMode,
    isSupply: Boolean = false,
    price: String = "",
    pickupPoint: PickupPoint,
    isLoading: Boolean = false,
    areaData: List<Region>,
    onPrimaryImageChange: (List<Uri>) -> Unit = {},
    onProductImageChange: (List<Uri>) -> Unit = {},
    onTreasureTitle: (String) -> Unit = {},
    onProductName: (String) -> Unit = {},
    onPublishMode: (PublishMode) -> Unit = {},
    onPublishRequire: (String) -> Unit = {},
    onDeliverMode: (DeliverMode) -> Unit = {},
    onChance: (String) -> Unit = {},
    onQuantity: (String) -> Unit = {},
    onIsSupply: (Boolean) -> Unit = {},
    onPickupNameChange: (String) -> Unit = {},
    onPhoneChange: (String) -> Unit = {},
    onRegionChange: (String, String, String) -> Unit = { _, _, _ -> },
    onDetailAddressChange: (String) -> Unit = {},
    onShowPickupPoint: () -> Unit = {},
    onCreate: () -> Unit = {}
) {
    // Remembered so that the scroll position survives recomposition, for example after each
    // keystroke changes a field value.
    val scrollState = rememberScrollState()
    // Padding comes before verticalScroll, so the scrolling viewport is inset by
    // spacePaddingMedium and the cards scroll inside that margin.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(spacePaddingMedium)
            .verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 主图
        AppCard(
            title = "主图",
        ) {
            // The spacer separates the card title from its content; every card below starts the
            // same way.
            SpaceVerticalMedium()
            // maxSelected = 1 is passed for the primary image; the picker reports its full new
            // list through onPrimaryImageChange, not a single added image.
            ImageGridPicker(
                selectedImages = primaryImageList,
                onImagesChanged = onPrimaryImageChange,
                maxSelected = 1
            )
        }
        // Gap between cards; one follows every card so that spacing stays uniform down the column.
        SpaceVerticalMedium()

        // 产品图
        AppCard(
            title = "产品图",
        ) {
            SpaceVerticalMedium()
            // The same picker as above but with a limit of 9; the product list is held separately
            // from primaryImageList in the caller.
            ImageGridPicker(
                selectedImages = productImageList,
                onImagesChanged = onProductImageChange,
                maxSelected = 9
            )
        }
        SpaceVerticalMedium()

        // 宝藏标题
        AppCard(
            title = "宝藏标题",
        ) {
            SpaceVerticalMedium()
            // Bound to treasureTitle with no local buffer, so the field shows only what the caller
            // sends back; if onTreasureTitle is a no-op, typing appears to do nothing.
            OutlinedTextField(
                value = treasureTitle,
                onValueChange = onTreasureTitle,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                shape = shapeMedium,
                placeholder = {
                    AppText(
                        text = "请输入宝藏标题",
                    )
                }
            )
        }
        SpaceVerticalMedium()

        // 宝藏名称
        AppCard(
            title = "宝藏（产品）名称",
        ) {
            SpaceVerticalMedium()
            // Same pattern as the title field; the text changes only when productName is updated
            // by the caller.
            OutlinedTextField(
                value = productName,
                onValueChange = onProductName,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                shape = shapeMedium,
                placeholder = {
                    AppText(
                        text = "请输入宝藏（产品）名称",
                    )
                }
            )
        }
        SpaceVerticalMedium()

        // 开宝模式
        AppCard(
            title = "开宝模式",
        ) {
            // Called on the AppCard content receiver, so the helper's items lay out inside this card
            // rather than in the outer Column.
            PublishModeCard(
                publishModeSelected,
                publishRequire,
                onPublishRequire,
                publishModeOptions,
                onPublishMode
            )
        }
        SpaceVerticalMedium()

        // 宝藏数量
        AppCard(
            title = "宝藏数量",
        ) {
            SpaceVerticalMedium()
            // KeyboardType.Number only picks the soft keyboard layout and does not filter
            // characters, so onQuantity still receives the raw string, which may be empty or
            // contain non-digits from pasting or a hardware keyboard.
            OutlinedTextField(
                value = quantity,
                onValueChange = onQuantity,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                shape = shapeMedium,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                placeholder = {
                    AppText(
                        text = "请输入宝藏数量",
                    )
                }
            )
        }
        SpaceVerticalMedium()

        // 机会率
        AppCard(
            title = "机会率",
        ) {
            SpaceVerticalMedium()
            // Raw string input, like quantity; the placeholder's "\n" gives a two-line hint, while
            // singleLine applies only to the entered value.
            OutlinedTextField(
                value = chance,
                onValueChange = onChance,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                shape = shapeMedium,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                placeholder = {
                    AppText(
                        text = "请输入机会率\n(一次开宝几率)",
                    )
                }
            )
            // A null chanceTip skips both the spacer and the text. An empty string still shows
            // them, so an empty tip adds the small gap below the field.
            chanceTip?.let {
                SpaceVerticalSmall()
                // LightGray marks the tip as secondary to the field value above it.
                AppText(
                    text = it,
                    color = Color.LightGray
                )
            }
        }
        SpaceVerticalMedium()

        // 是否由平台承担成本
        AppCard(
            title = "平台承担成本",
        ) {
            // Called on the same card receiver, so the cost controls render inside the "平台承担成本"
            // card.
            CostCard(
                isSupply, onIsSupply, price
            )
        }
        SpaceVerticalMedium()

        // 交货方式
        AppCard(
            title = "交货方式",
        ) {
            // Arguments are positional, so their order must match DeliveryCard's parameter list:
            // selected mode, point, regions, then the five pickup callbacks, then the options and
            // their handler.
            DeliveryCard(
                deliverModeSelected,
                pickupPoint,
                areaData,
                onPickupNameChange,
                onPhoneChange,
                onRegionChange,
                onDetailAddressChange,
                onShowPickupPoint,
                deliverModeOptions,
                onDeliverMode
            )
        }
        // A larger gap sets the create button apart from the last card.
        SpaceVerticalLarge()

        // 创建 按钮
        AppButton(
            text = if (isLoading) "创建中..." else "创建",
            onClick = onCreate,
            enabled = !isLoading,
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

/**
 * Renders the publish-mode radio options and, depending on the selected mode, an input bound to
 * publishRequire. Being a ColumnScope extension, it emits its items straight into the caller's
 * column.
 */
@Composable
private fun ColumnScope.PublishModeCard(
    publishMode: PublishMode,
    value: String,
    onValueChange: (String) -> Unit,
    publishModes: List<PublishMode>,
    onPublishModeChange: (PublishMode) -> Unit,
) {
    SpaceVerticalMedium()

    // FlowRow wraps the options onto further lines when they do not fit across the card width.
    FlowRow(
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Selection is matched on the value string, not on object equality, so a selected mode
        // from a different list instance still checks the right radio. If no option's value
        // matches, none is checked.
        publishModes.forEach { mode ->
            val handleRowClick = remember(onPublishModeChange, mode) {
                { onPublishModeChange(mode) }
            }

            // The whole row is clickable, so tapping the label selects the mode just as the radio
            // does.
            Row(
                modifier = Modifier
                    .clickable(onClick = handleRowClick)
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // remember keyed on the callback and mode returns the same lambda instance across
                // recompositions until either key changes; it does the same thing as
                // handleRowClick.
                val handleRbClick = remember(onPublishModeChange, mode) {
                    { onPublishModeChange(mode) }
                }
                RadioButton(
                    selected = (publishMode.value == mode.value),
                    onClick = handleRbClick,
                )
                Text(
                    text = mode.label,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
            // Added after every option, the last one included, so each option keeps a trailing gap
            // before the next in the flow.
            SpaceHorizontalMedium()
        }
    }
    // In "people_number" mode, the editable count field is bound to publishRequire. For example,
    // typing "10" sends "10" to onValueChange, which the screen wires to onPublishRequire.
    if (publishMode.value == "people_number") {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("请输入开宝人数") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = shapeMedium
        )
    }

    // In "time" mode, the same publishRequire string is shown with " 开宝" appended. For example,
    // value "x" displays "x 开宝", and an empty value displays " 开宝". Any other mode value shows
    // neither field.
    if (publishMode.value == "time") {
        // Read-only display: edits are ignored
        OutlinedTextField(
            value = "$value 开宝",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            shape = shapeMedium
        )
    }
}

/**
 * The cost card: the on/off switch and a read-only note field showing the price.
 */
@Composable
private fun ColumnScope.CostCard(
    openLottery: Boolean,
    onOpenLotteryChange: (Boolean) -> Unit,
    openLotteryValue: String,
) {

    // In the content view, CostCard receives isSupply as openLottery, onIsSupply as
    // onOpenLotteryChange, and price as openLotteryValue.
    SpaceVerticalMedium()

    // The switch, its state label and the note field share one row; spacedBy(5.dp) puts a 5 dp gap
    // between each pair of children.
    Row(
        modifier = Modifier
            .fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {

        // Toggles the current state instead of using the reported value
        val handleOnOpenLotteryChange = remember(onOpenLotteryChange, openLottery) {
            { checked: Boolean ->
                onOpenLotteryChange(!openLottery)
            }
        }
        // Because the handler above is keyed on openLottery, it is rebuilt after each change; if
        // that key were dropped, it would keep sending the negation of a stale value.
        Switch(
            checked = openLottery,
            onCheckedChange = handleOnOpenLotteryChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colorScheme.primary,
                checkedTrackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f),
                uncheckedThumbColor = Color.Gray,
                uncheckedTrackColor = Color.LightGray
            ),
        )
        // The label follows openLottery, not the Switch's internal state, so it changes only after
        // the caller updates isSupply.
        AppText(
            text = if (openLottery) "开启" else "关闭",
            textSize = TextSize.DISPLAY_MEDIUM
        )

        SpaceVerticalXLarge()

        // Its onValueChange drops every edit, so the field always shows openLotteryValue exactly
        // as passed in; it is filled fully only by what the caller supplies as price.
        OutlinedTextField(
            value = openLotteryValue,
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("备注") },
            placeholder = { Text("请输入备注") },
            singleLine = true,
            shape = shapeMedium
        )
    }
}

/**
 * Renders the delivery-mode radio options and, in "pickup" mode only, the PickupCard. The pickup
 * callbacks are passed straight through to it.
 */
@Composable
private fun ColumnScope.DeliveryCard(
    mode: DeliverMode,
    point: PickupPoint,
    regions: List<Region>,
    onNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onRegionChange: (String, String, String) -> Unit,
    onDetailAddressChange: (String) -> Unit,
    onShowPickupPoint: () -> Unit,
    deliverModes: List<DeliverMode>,
    onModeSelected: (DeliverMode) -> Unit,
) {
    SpaceVerticalMedium()
    // Lays out the delivery options with the same flow-and-radio pattern as PublishModeCard, but
    // builds fresh click lambdas each composition instead of remembering them.
    FlowRow(horizontalArrangement = Arrangement.SpaceBetween) {
        deliverModes.forEach {
            Row(
                modifier = Modifier
                    .clickable { onModeSelected(it)  }
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both the radio and its row call onModeSelected with the same option, so either
                // tap selects it; the check uses the value string, as in the publish modes.
                RadioButton(selected = mode.value == it.value, onClick = { onModeSelected(it) })
                Text(text = it.label, modifier = Modifier.padding(start = 8.dp))
            }
            // A trailing gap follows each option, including the last.
            SpaceHorizontalMedium()
        }
    }
    // Only the "pickup" value shows the address form. Switching to another mode removes PickupCard
    // from composition, which also drops its region-picker flag.
    if (mode.value == "pickup") {
        PickupCard(point, regions, onNameChange, onPhoneChange, onRegionChange, onDetailAddressChange, onShowPickupPoint)
    }
}

/**
 * 提货点信息卡片：名称、联系电话、所在地区与详细地址。
 */
@Composable
internal fun PickupCard(point: PickupPoint, regions: List<Region>, onNameChange: (String) -> Unit, onPhoneChange: (String) -> Unit, onRegionSelected: (String, String, String) -> Unit, onDetailChange: (String) -> Unit, onSelectClick: () -> Unit) {
    // The only state this screen keeps locally; it is remembered per PickupCard instance, so it
    // resets to closed whenever the card leaves composition.
    var showRegionPicker by remember { mutableStateOf(false) }
    // Remembered so the overlay's clickable keeps one interaction source across recompositions;
    // with indication = null, taps on it draw no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Card {
        // Each text field shows "" for a null property of point, so missing values appear as an
        // empty field with the placeholder.
        Column(Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(SpaceVerticalMedium)) {
            // 提货点名称
            OutlinedTextField(value = point.name ?: "", onValueChange = onNameChange, modifier = Modifier.fillMaxWidth(), shape = ShapeMedium,
                singleLine = true, label = { AppText("提货点名称") }, placeholder = { AppText("请输入提货点名称") }, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next), trailingIcon = { AppText("选择", onClick = onSelectClick)
                })
            // 联系电话
            OutlinedTextField(value = point.phone ?: "", onValueChange = onPhoneChange, modifier = Modifier.fillMaxWidth(), shape = ShapeMedium,
                singleLine = true, label = { AppText("联系电话") }, placeholder = { AppText("请输入联系电话") }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next))
            // 所在地区：点击打开地区选择
            Box(contentAlignment = Alignment.TopStart) {
                // The field's onValueChange drops edits, so the displayed region changes only
                // through onRegionSelected. The transparent overlay is declared after it in the
                // same Box and sits on top, so a tap opens the picker instead of focusing the
                // field.
                OutlinedTextField(value = "${point.province ?: ""} ${point.city ?: ""} ${point.district ?: ""}", onValueChange = { },
                    modifier = Modifier.fillMaxWidth(), shape = ShapeMedium, singleLine = true, enabled = true, label = {
                        AppText("所在省/市/区")
                    }, placeholder = {
                        AppText("请选择所在省/市/区")
                    }, trailingIcon = {
                        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                    })
                // 透明覆盖层点击触发选择器
                Box(modifier = Modifier.matchParentSize()
                    .clickable(interactionSource = interactionSource, indication = null, onClick = { showRegionPicker = true }))
            }
            // 详细地址
            OutlinedTextField(value = point.detailAddress ?: "", onValueChange = onDetailChange, modifier = Modifier.fillMaxWidth(), shape = ShapeMedium,
                singleLine = true, label = { AppText("详细地址") }, placeholder = { AppText("请输入详细地址") }, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done))
        }
    }
    // The picker sits outside the Card, so it takes no space in the column layout. Confirm passes
    // the three values up and then hides the picker. Dismiss only hides it, leaving point
    // unchanged.
    RegionPickerModal(
        show = showRegionPicker,
        onDismiss = { showRegionPicker = false },
        data = regions,
        onSelected = {
            val strings = it.split(" ")
            if (strings.size == 3) {
                // The region comes back as one space-separated string; for example "浙江 杭州 西湖"
                // splits into three parts and calls onRegionSelected("浙江", "杭州", "西湖"). Any other
                // part count, such as "浙江 杭州", is ignored, but the picker still closes.
                onRegionSelected(strings[0], strings[1], strings[2])
            }
            showRegionPicker = false
        },
        initValue = "${point.province ?: ""} ${point.city ?: ""} ${point.district ?: ""}"
    )
}
