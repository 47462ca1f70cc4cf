package com.telmedor.baozang.app.feature.huoban.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.feature.huoban.model.PublishMode

@Composable
private fun ColumnScope.HuobanTreasureCreateContentView(
    value: String,
    onValueChange: (String) -> Unit,
    publishMode: PublishMode,
    onPublishModeChange: (PublishMode) -> Unit,
    publishModes: List<PublishMode>,
) {
    SpaceVerticalMedium()

    // Items wrap onto new lines when the modes don't fit on one row.
    FlowRow(
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        publishModes.forEach { mode ->
            val handleRowClick = remember(onPublishModeChange, mode) {
                { onPublishModeChange(mode) }
            }

            Row(
                modifier = Modifier
                    .clickable(onClick = handleRowClick)
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clicking the radio button and clicking the row both select the same mode.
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
            SpaceHorizontalMedium()
        }
    }
    // Only "people_number" shows an editable field. The Number keyboard is just a hint, so
    // onValueChange still receives any text.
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

    // "time" reuses the same value string and adds a suffix. Any other mode shows no field at all.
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
 * This overload of the same name draws the on/off switch and note field instead of the mode
 * picker.
 */
@Composable
private fun ColumnScope.HuobanTreasureCreateContentView(
    openLottery: Boolean,
    onOpenLotteryChange: (Boolean) -> Unit,
    openLotteryValue: String,
) {

    SpaceVerticalMedium()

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
        // The handler is rebuilt whenever openLottery changes, because it sends !openLottery and a
        // cached copy would keep sending the old flipped value.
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
        AppText(
            text = if (openLottery) "开启" else "关闭",
            textSize = TextSize.DISPLAY_MEDIUM
        )

        SpaceVerticalXLarge()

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
