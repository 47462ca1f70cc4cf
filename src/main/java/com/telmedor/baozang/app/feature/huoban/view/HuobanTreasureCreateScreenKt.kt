package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.telmedor.baozang.app.core.designsystem.theme.ShapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.PickupPoint
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.ui.component.modal.RegionPickerModal
import com.telmedor.baozang.app.core.ui.component.text.AppText

/**
 * 提货点信息卡片：名称、联系电话、所在地区与详细地址。
 */
@Composable
internal fun PickupCard(point: PickupPoint, regions: List<Region>, onNameChange: (String) -> Unit, onPhoneChange: (String) -> Unit, onRegionSelected: (String, String, String) -> Unit, onDetailChange: (String) -> Unit, onSelectClick: () -> Unit) {
    // Picker visibility is local UI state. It goes back to false whenever PickupCard leaves
    // composition.
    var showRegionPicker by remember { mutableStateOf(false) }
    // This source is remembered so it stays the same object across recompositions. Because the
    // overlay passes indication = null, a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Card {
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
                // Typing is ignored here, so the text changes only when the caller updates point.
                // It is left enabled to keep normal colors. The overlay below covers the field, so
                // a tap opens the picker instead of focusing the field.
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
                onRegionSelected(strings[0], strings[1], strings[2])
            }
            showRegionPicker = false
        },
        initValue = "${point.province ?: ""} ${point.city ?: ""} ${point.district ?: ""}"
    )
}
