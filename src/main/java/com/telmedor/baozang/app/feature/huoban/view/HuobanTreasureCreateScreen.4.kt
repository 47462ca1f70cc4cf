package com.telmedor.baozang.app.feature.huoban.view

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalLarge
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.PickupPoint
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.ui.component.button.AppButton
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.imagepicker.ImageGridPicker
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.feature.huoban.model.DeliverMode
import com.telmedor.baozang.app.feature.huoban.model.PublishMode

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
    deliverModelSelected: DeliverMode,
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
    // Remembered so the scroll position survives recomposition as the fields update.
    val scrollState = rememberScrollState()
    // Padding is applied before verticalScroll, so the margin stays fixed around the viewport and
    // only the content inside it scrolls.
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
            SpaceVerticalMedium()
            // The main image is limited to a single picture.
            ImageGridPicker(
                selectedImages = primaryImageList,
                onImagesChanged = onPrimaryImageChange,
                maxSelected = 1
            )
        }
        SpaceVerticalMedium()

        // 产品图
        AppCard(
            title = "产品图",
        ) {
            SpaceVerticalMedium()
            // Product images are capped at 9 per treasure.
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
            // Passes the AppCard content receiver so the helper's items lay out inside this card
            // rather than in the outer Column.
            huobanTreasureCreateContentViewPublishModeCard(
                publishModeSelected,
                publishRequire,
                onPublishRequire,
                publishModeOptions,
                onPublishMode,
                this
            )
        }
        SpaceVerticalMedium()

        // 宝藏数量
        AppCard(
            title = "宝藏数量",
        ) {
            SpaceVerticalMedium()
            // KeyboardType.Number only asks for a numeric keyboard; it does not filter text, so
            // pasted or non-digit input still reaches onQuantity as a String.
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
            // As with quantity, the numeric keyboard is a hint only, and any value check is left
            // to onChance.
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
            // The tip row appears only when chanceTip is non-null; an empty string still adds the
            // small spacer and an empty text line.
            chanceTip?.let {
                SpaceVerticalSmall()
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
            // Receives the same card receiver, so the cost controls render inside the "平台承担成本"
            // card.
            huobanTreasureCreateContentViewCostCard(
                isSupply, onIsSupply, price, this
            )
        }
        SpaceVerticalMedium()

        // 交货方式
        AppCard(
            title = "交货方式",
        ) {
            // The delivery helper gets the pickup point, region data and every address callback,
            // because the pickup fields live inside this card.
            huobanTreasureCreateContentViewDeliveryCard(
                deliverModelSelected,
                pickupPoint,
                areaData,
                onPickupNameChange,
                onPhoneChange,
                onRegionChange,
                onDetailAddressChange,
                onShowPickupPoint,
                deliverModeOptions,
                onDeliverMode,
                this
            )
        }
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
