/*
 * Shows a bottom sheet that lists pickup points as tappable cards, each with the point's name,
 * phone and full address. PickupPointModal first settles each alias parameter against its primary
 * one. It then passes the list, label and selection callback into BottomModal's content, which
 * renders them through PickupPointModalContent and PickupPointItem. Tapping a card sends that
 * card's point to the selection callback, and dismissing the sheet calls the resolved dismiss
 * callback.
 */
package com.telmedor.baozang.app.core.ui.component.modal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.WrapColumn
import com.telmedor.baozang.app.core.designsystem.theme.SpacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.model.entity.PickupPoint
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

@Composable
fun PickupPointModal(
    visible: Boolean,
    title: String,
    buttonText: String = "",
    pickupPointList: List<PickupPoint> = emptyList(),
    onDismiss: () -> Unit = {},
    onItemButtonClick: (PickupPoint) -> Unit = {},
    modifier: Modifier = Modifier,
    // 别名：addLabel = buttonText，pickupPoints = pickupPointList，onDismissRequest = onDismiss，
    // onSelectPickupPoint = onItemButtonClick
    addLabel: String? = null,
    pickupPoints: List<PickupPoint>? = null,
    onDismissRequest: (() -> Unit)? = null,
    onSelectPickupPoint: ((PickupPoint) -> Unit)? = null,
) {
    // A non-null alias overrides its matching primary parameter, and these locals shadow the
    // parameters so the rest of the body sees only the resolved values. For example, passing both
    // pickupPointList = listOf(a) and pickupPoints = listOf(b) shows only b.
    val buttonText = addLabel ?: buttonText
    val pickupPointList = pickupPoints ?: pickupPointList
    val onDismiss = onDismissRequest ?: onDismiss
    val onItemButtonClick = onSelectPickupPoint ?: onItemButtonClick
    // With skipPartiallyExpanded = true the sheet opens straight to full height instead of pausing
    // half-open; the scrim is onSurface at 10% alpha.
    BottomModal(
        visible = visible,
        title = title,
        onDismiss = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.White,
        scrimColor = MaterialTheme.colorScheme.onSurface.copy(0.1f)
    ) {
        PickupPointModalContent(pickupPointList, buttonText, onItemButtonClick)
    }
}

@Composable
private fun PickupPointModalContent(
    pickupPointList: List<PickupPoint>,
    buttonText: String,
    onItemButtonClick: (PickupPoint) -> Unit
) {
    WrapColumn {
        // The 500 dp height cap makes long lists scroll inside the sheet rather than stretch it,
        // while an empty list simply renders no cards.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 500.dp),
            verticalArrangement = Arrangement.spacedBy(SpaceVerticalMedium)
        ) {
            items(pickupPointList) { pickupPoint ->
                PickupPointItem(
                    point = pickupPoint,
                    buttonText = buttonText,
                    onButtonClick = { onItemButtonClick(pickupPoint) },
                )
            }
        }
    }
}

@Composable
private fun PickupPointItem(
    point: PickupPoint,
    buttonText: String,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    Card {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(SpacePaddingMedium)
                .clickable { onButtonClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Name and phone are joined with a single space.
            AppText(
                text = point.name + " " + point.phone,
                type = TextType.PRIMARY,
                size = TextSize.BODY_LARGE,
            )

            SpaceVerticalSmall()

            // Address parts are joined with single spaces in the order province, city, district,
            // then the detail line.
            AppText(
                text = point.province + " " + point.city + " " + point.district + " " + point.detailAddress,
                type = TextType.SECONDARY,
                size = TextSize.BODY_LARGE,
            )
        }
    }
}
