/*
 * Lists the user's delivery addresses, with AddressListViewModel holding the state. Tapping a card
 * always calls onAddressClick, and the ViewModel's select mode decides whether cards show edit and
 * delete buttons or nothing extra. Deleting goes through a confirmation dialog that shows while
 * the ViewModel holds an address to delete. After a save on the detail page, a refresh flag comes
 * back that reloads the list when this screen resumes.
 */
package com.telmedor.baozang.app.feature.user.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.ui.component.address.AddressCard
import com.telmedor.baozang.app.core.ui.component.appbar.AppBottomButton
import com.telmedor.baozang.app.core.ui.component.dialog.WeDialog
import com.telmedor.baozang.app.core.ui.component.network.EmptyView
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.user.R
import com.telmedor.baozang.app.feature.user.extension.observeResult
import com.telmedor.baozang.app.feature.user.viewmodel.AddressListViewModel
import com.telmedor.baozang.app.navigation.RefreshResultKey

/**
 * 收货地址列表：从新增/编辑页带 RefreshResultKey 返回时刷新
 */
@Composable
fun AddressListRoute(
    navController: NavHostController,
    viewModel: AddressListViewModel = hiltViewModel()
) {
    val addressList by viewModel.addressList.collectAsState()
    val deletingAddress by viewModel.deletingAddress.collectAsState()

    // observeResult reads the flag when this entry resumes and removes it after the callback, so
    // one save triggers one reload. A false value is ignored.
    navController.observeResult(RefreshResultKey) { shouldRefresh ->
        if (shouldRefresh) viewModel.loadAddressList()
    }

    AddressListScreen(
        addressList = addressList,
        isSelectMode = viewModel.isSelectMode,
        onAddressClick = viewModel::onAddressClick,
        onEditClick = viewModel::toEditAddressPage,
        onDeleteClick = viewModel::showDeleteDialog,
        onAddClick = viewModel::toAddAddressPage,
        onBackClick = viewModel::navigateBack
    )

    // The dialog shows for as long as deletingAddress is non-null, and the ViewModel's
    // showDeleteDialog, confirmDelete and hideDeleteDialog decide when that changes. The dialog
    // uses fixed texts and does not name the address being deleted.
    if (deletingAddress != null) {
        WeDialog(
            title = stringResource(R.string.delete_address),
            message = stringResource(R.string.delete_address_confirm),
            okText = stringResource(R.string.ok),
            cancelText = stringResource(R.string.cancel),
            onOk = viewModel::confirmDelete,
            onCancel = viewModel::hideDeleteDialog
        )
    }
}

/**
 * Stateless and fully defaulted, so it can be composed with an empty list, which shows EmptyView.
 */
@Composable
fun AddressListScreen(
    addressList: List<Address> = emptyList(),
    isSelectMode: Boolean = false,
    onAddressClick: (Address) -> Unit = {},
    onEditClick: (Address) -> Unit = {},
    onDeleteClick: (Address) -> Unit = {},
    onAddClick: () -> Unit = {},
    onBackClick: () -> Unit = {}
) {
    AppScaffold(
        titleResId = R.string.address_list_title,
        onBackClick = onBackClick,
        bottomBar = {
            AppBottomButton(
                text = stringResource(R.string.address_add_new),
                onClick = onAddClick
            )
        }
    ) {
        // An empty list shows EmptyView in place of the list, while the add button in the bottom
        // bar stays available either way.
        if (addressList.isEmpty()) {
            EmptyView()
        } else {
            // contentPadding pads the scrolled content rather than the viewport, so the first and
            // last cards keep their margin.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(spacePaddingMedium),
                verticalArrangement = Arrangement.spacedBy(spaceVerticalMedium)
            ) {
                // Items are keyed by address id, which keeps each card tied to its address when
                // rows change. The ids must be unique, because a repeated key makes LazyColumn
                // throw.
                items(addressList, key = { it.id }) { address ->
                    AddressCard(
                        modifier = Modifier.fillMaxWidth(),
                        address = address,
                        onClick = { onAddressClick(address) },
                        addressSelected = isSelectMode,
                        // 选择模式下只显示右箭头，管理模式下显示编辑、删除
                        actionSlot = if (isSelectMode) null else {
                            {
                                Row {
                                    // Each button passes this card's address, so the ViewModel
                                    // knows which entry to open or delete.
                                    IconButton(onClick = { onEditClick(address) }) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_edit_fill),
                                            contentDescription = stringResource(R.string.edit_address)
                                        )
                                    }
                                    IconButton(onClick = { onDeleteClick(address) }) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_delete_fill),
                                            contentDescription = stringResource(R.string.delete_address)
                                        )
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
