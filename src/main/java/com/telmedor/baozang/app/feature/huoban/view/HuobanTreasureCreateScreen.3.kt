package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.telmedor.baozang.app.core.model.entity.PickupPoint
import com.telmedor.baozang.app.core.ui.component.modal.PickupPointModal
import com.telmedor.baozang.app.feature.huoban.model.DeliverMode
import com.telmedor.baozang.app.feature.huoban.model.PublishMode

// Body of the create screen: the form inside a full-size box that clears focus on tap,
// followed by the pickup point selection modal.
@Composable
private fun HuobanTreasureCreateScreenContent(
    focusManager: FocusManager,
    imageUris: List<String>,
    categories: List<String>,
    title: String,
    subtitle: String,
    price: String,
    deposit: String,
    location: String,
    contact: String,
    tags: List<String>,
    publishMode: PublishMode,
    deliverOptions: List<String>,
    deliverMode: DeliverMode,
    pickupPoint: PickupPoint,
    isPickupSelected: Boolean,
    isNegotiable: Boolean,
    remark: String,
    attachments: List<String>,
    showPickupModal: Boolean,
    pickupPoints: List<PickupPoint>,
    onPickupSelect: (PickupPoint) -> Unit,
    onPickupDismiss: () -> Unit,
    onAddImage: (String) -> Unit,
    onRemoveImage: (String) -> Unit,
    onSelectCategory: (String) -> Unit,
    onTitleChange: (String) -> Unit,
    onSubtitleChange: (String) -> Unit,
    onPriceChange: (String) -> Unit,
    onDepositChange: (String) -> Unit,
    onLocationChange: (String) -> Unit,
    onContactChange: (String) -> Unit,
    onAddTag: (String) -> Unit,
    onRemoveTag: (String) -> Unit,
    onPublishModeChange: (PublishMode) -> Unit,
    onToggleDeliverOption: (String, Int, Boolean) -> Unit,
    onDeliverModeChange: (DeliverMode) -> Unit,
    onUnlockNow: () -> Unit,
    onClearAttachment: () -> Unit,
) {
    // ── Focus manager: dismiss keyboard on background tap ─────────────
    Box(
        modifier = Modifier
            .fillMaxSize()

            .clickable { focusManager.clearFocus() },
        contentAlignment = Alignment.TopStart
    ) {
        // ── Extracted content view (form body) ────────────────────────
        HuobanTreasureCreateContentView(
            imageUris = imageUris,
            categories = categories,
            title = title,
            subtitle = subtitle,
            price = price,
            deposit = deposit,
            location = location,
            contact = contact,
            tags = tags,
            publishMode = publishMode,
            deliverOptions = deliverOptions,
            deliverMode = deliverMode,
            isNegotiable = isNegotiable,
            remark = remark,
            pickupPoint = pickupPoint,
            isPickupSelected = isPickupSelected,
            attachments = attachments,
            onAddImage = onAddImage,
            onRemoveImage = onRemoveImage,
            onSelectCategory = onSelectCategory,
            onTitleChange = onTitleChange,
            onSubtitleChange = onSubtitleChange,
            onPriceChange = onPriceChange,
            onDepositChange = onDepositChange,
            onLocationChange = onLocationChange,
            onContactChange = onContactChange,
            onAddTag = onAddTag,
            onRemoveTag = onRemoveTag,
            onPublishModeChange = onPublishModeChange,
            onToggleDeliverOption = onToggleDeliverOption,
            onDeliverModeChange = onDeliverModeChange,
            onUnlockNow = onUnlockNow,
            onClearAttachment = onClearAttachment
        )
    }

    // ── Pickup point selection modal ──────────────────────────────────
    PickupPointModal(
        visible = showPickupModal,
        title = "请选择",
        addLabel = "选择",
        pickupPoints = pickupPoints,
        onDismissRequest = onPickupDismiss,
        onSelectPickupPoint = onPickupSelect
    )
}
