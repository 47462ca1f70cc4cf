package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.PickupPoint
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.ui.component.modal.RegionPickerModal
import com.telmedor.baozang.app.feature.huoban.model.DeliverMode

/**
 * Renders the delivery-mode choices and, for pickup, the editable pickup-point card; every edit is
 * passed to a callback rather than stored here.
 */
@Composable
private fun ColumnScope.appCardContent(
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
    FlowRow(horizontalArrangement = Arrangement.SpaceBetween) {
        deliverModes.forEach {
            Row(
                modifier = Modifier
                    .clickable { onModeSelected(it)  }
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Selection is matched by value rather than by instance, and both the row and the
                // radio button report the same mode.
                RadioButton(selected = mode.value == it.value, onClick = { onModeSelected(it) })
                Text(text = it.label, modifier = Modifier.padding(start = 8.dp))
            }
            SpaceHorizontalMedium()
        }
    }
    // The pickup card is shown only when the mode's value is "pickup"; any other mode shows just
    // the radio row.
    if (mode.value == "pickup") {
        PickupCard(point, regions, onNameChange, onPhoneChange, onRegionChange, onDetailAddressChange, onShowPickupPoint)
    }
}

@Composable
private fun PickupCard(
    point: PickupPoint,
    areaData: List<Region>,
    onNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onRegionChange: (String, String, String) -> Unit,
    onDetailAddressChange: (String) -> Unit,
    onShowPickupPoint: () -> Unit,
) {
    // Picker visibility lives only in this composable; onDismiss is the only place that resets it.
    var showRegionPicker by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column( modifier = Modifier.padding(16.dp)) {
            OutlinedTextField(
                value = point.title,
                onValueChange = onNameChange,
                label = { Text(text = "自提点名称") },
                placeholder = { Text(text = "请输入自提点名称") },
                modifier = Modifier.fillMaxWidth()
            )
            SpaceVerticalMedium()
            OutlinedTextField(
                value = point.phone,
                onValueChange = onPhoneChange,
                label = { Text(text = "自提点电话") },
                placeholder = { Text(text = "请输入自提点电话") },
                modifier = Modifier.fillMaxWidth()
            )
            SpaceVerticalMedium()
            Column(modifier = Modifier.fillMaxWidth()) {
                OutlinedTextField(
                    value = "${point.province} ${point.city} ${point.district}",
                    onValueChange = {  },
                    readOnly = true,
                    label = { Text(text = "自提点省市区") },
                    interactionSource = interactionSource,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusEvent {
                            // The field is read-only, so gaining focus is the only trigger for the
                            // region picker.
                            if (it.isFocused) {
                                showRegionPicker = true
                            }
                        },
                )
            }
            SpaceVerticalMedium()
            OutlinedTextField(
                value = point.address,
                onValueChange = onDetailAddressChange,
                label = { Text(text = "自提点详细地址") },
                placeholder = { Text(text = "请输入自提点详细地址") },
                modifier = Modifier.fillMaxWidth()
            )
            SpaceVerticalMedium()
            Text(text = "自提点下属地址: ${point.outLineAddr}")
            SpaceVerticalMedium()
            androidx.compose.material3.TextButton(
                onClick = {onShowPickupPoint()},
                modifier = Modifier.align(Alignment.CenterHorizontally)
            ) {
                Text(text = "查看全部自提点")
            }
        }
    }
    // defaultValue uses the same space-separated three-part format that onSelected parses, with
    // null parts replaced by empty strings.
    RegionPickerModal(
            show = showRegionPicker,
            onDismiss = { showRegionPicker = false },
            data = areaData,
            onSelected = {
                val strings = it.split(" ")
                if (strings.size == 3) {
                    // The picker's result is split on single spaces, so it is forwarded only when
                    // it yields exactly three parts (province, city, district); any other shape is
                    // silently dropped and the point keeps its old region.
                    onRegionChange(strings[0], strings[1], strings[2])
                }
            },
            defaultValue = "${point.province ?: ""} ${point.city ?: ""} ${point.district ?: ""}"
    )
}
