/*
 * Shows the add or edit form for a delivery address, and all of its state lives in
 * AddressDetailViewModel. AddressDetailRoute collects the address, the area list and the picker
 * visibility, and AddressDetailScreen draws them without holding state of its own, reporting each
 * edit through a callback. Text fields send each keystroke to the ViewModel, which stores a copy
 * in the address flow that is read back here. The region row opens a picker over the downloaded
 * area data, and the chosen region text goes back to the ViewModel to be split into province, city
 * and district.
 */
package com.telmedor.baozang.app.feature.user.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.designsystem.component.VerticalList
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.ui.component.appbar.AppBottomButton
import com.telmedor.baozang.app.core.ui.component.modal.RegionPickerModal
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.user.R
import com.telmedor.baozang.app.feature.user.viewmodel.AddressDetailViewModel

/**
 * 收货地址新增/编辑
 */
@Composable
fun AddressDetailRoute(viewModel: AddressDetailViewModel = hiltViewModel()) {
    // Each flow is collected, so a changed address, a finished area download or an opened picker
    // recomposes the form.
    val address by viewModel.address.collectAsState()
    val areaData by viewModel.areaData.collectAsState()
    val regionPickerVisible by viewModel.regionPickerVisible.collectAsState()

    // isEditMode is a fixed value from the route, so it is read once rather than collected.
    AddressDetailScreen(
        isEditMode = viewModel.isEditMode,
        address = address,
        areaData = areaData,
        regionPickerVisible = regionPickerVisible,
        onNameChange = viewModel::updateName,
        onPhoneChange = viewModel::updatePhone,
        onDetailAddressChange = viewModel::updateDetailAddress,
        onDefaultChange = viewModel::updateDefault,
        onRegionClick = viewModel::showRegionPicker,
        onRegionDismiss = viewModel::hideRegionPicker,
        onRegionSelected = viewModel::onRegionSelected,
        onSaveClick = viewModel::saveAddress,
        onBackClick = viewModel::navigateBack
    )
}

/**
 * Every parameter has a default, so the screen can be composed without a ViewModel, with an empty
 * Address and callbacks that do nothing.
 */
@Composable
fun AddressDetailScreen(
    isEditMode: Boolean = false,
    address: Address = Address(),
    areaData: List<Region> = emptyList(),
    regionPickerVisible: Boolean = false,
    onNameChange: (String) -> Unit = {},
    onPhoneChange: (String) -> Unit = {},
    onDetailAddressChange: (String) -> Unit = {},
    onDefaultChange: (Boolean) -> Unit = {},
    onRegionClick: () -> Unit = {},
    onRegionDismiss: () -> Unit = {},
    onRegionSelected: (String) -> Unit = {},
    onSaveClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    // 已选地区以空格连接，与地区选择器的格式一致
    val region = listOf(address.province, address.city, address.district)
        .filter { it.isNotEmpty() }
        .joinToString(" ")

    // Only the title depends on isEditMode; the fields and the save button are the same in both
    // modes.
    AppScaffold(
        titleResId = if (isEditMode) R.string.edit_address else R.string.add_address,
        onBackClick = onBackClick,
        bottomBar = {
            AppBottomButton(
                text = stringResource(R.string.save_address),
                onClick = onSaveClick
            )
        },
        imePadding = true
    ) {
        // The form scrolls vertically so that all of its fields stay reachable when they do not
        // fit on the screen.
        VerticalList(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = shapeMedium
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacePaddingMedium),
                    verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium)
                ) {
                    // The value shown is the ViewModel's address, so a keystroke appears only
                    // after onNameChange has updated that state and it has flowed back.
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = address.name,
                        onValueChange = onNameChange,
                        label = { Text(stringResource(R.string.contact_person)) },
                        placeholder = { Text(stringResource(R.string.please_input_contact)) },
                        singleLine = true,
                        shape = shapeMedium,
                    )
                    // The phone keyboard is only a hint: no characters are filtered here, and the
                    // number is checked only when saving.
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = address.phone,
                        onValueChange = onPhoneChange,
                        label = { Text(stringResource(R.string.phone_number)) },
                        placeholder = { Text(stringResource(R.string.please_input_phone)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true,
                        shape = shapeMedium,
                    )
                    // 所在地区：点击打开地区选择器
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onRegionClick)
                            .padding(vertical = spaceVerticalMedium),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(stringResource(R.string.region))
                        // region is empty only when province, city and district are all empty, and
                        // then the placeholder shows. With province "A", city "B" and no district,
                        // the row reads "A B".
                        Text(region.ifEmpty { stringResource(R.string.please_select_region) })
                    }
                    // Unlike the fields above, the detail address is not single-line, so long text
                    // wraps onto several lines.
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = address.detailAddress,
                        onValueChange = onDetailAddressChange,
                        label = { Text(stringResource(R.string.detail_address)) },
                        placeholder = { Text(stringResource(R.string.street_number_etc)) },
                        shape = shapeMedium,
                    )
                }
            }

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = shapeMedium
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(spacePaddingMedium),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(stringResource(R.string.set_default_address))
                        Text(stringResource(R.string.default_address_tip))
                    }
                    // The switch is checked only when isDefault equals 2, so any other value, such
                    // as 0 or 1, shows as off. Toggling it passes a Boolean, which the ViewModel
                    // stores as 2 or 0.
                    Switch(
                        checked = address.isDefault == 2,
                        onCheckedChange = onDefaultChange
                    )
                }
            }
        }
    }

    // The picker is composed outside the scaffold and is always present, with its visibility taken
    // from the flag. It receives the current space-joined region as initialRegion and returns its
    // selection through onRegionSelected as a string in the same format.
    RegionPickerModal(
        visible = regionPickerVisible,
        onDismiss = onRegionDismiss,
        regions = areaData,
        onRegionSelected = onRegionSelected,
        initialRegion = region
    )
}
