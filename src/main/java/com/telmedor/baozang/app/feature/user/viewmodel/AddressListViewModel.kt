/*
 * Keeps the address list for a screen that works in one of two modes, read once from the
 * navigation route: managing addresses, or picking one for an order. The list loads when the view
 * model is created and again after each successful delete, and each load replaces the whole list.
 * Deleting takes two calls: showDeleteDialog stores the pending address and confirmDelete consumes
 * it, so a confirm with nothing pending does nothing. In select mode a click pops back and hands
 * the address to the previous page under SelectAddressResultKey.
 */
package com.telmedor.baozang.app.feature.user.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.AddressRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.results.SelectAddressResultKey
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 收货地址列表页面ViewModel：管理模式下可新增、编辑、删除；选择模式下点选地址后带结果返回
 */
@HiltViewModel
class AddressListViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val addressRepository: AddressRepository
) : BaseViewModel(navigator, appState) {

    /**
     * 是否为选择模式（下单时选择收货地址）
     */
    val isSelectMode: Boolean = savedStateHandle.toRoute<UserRoutes.AddressList>().isSelectMode

    private val _addressList = MutableStateFlow<List<Address>>(emptyList())
    val addressList: StateFlow<List<Address>> = _addressList.asStateFlow()

    /**
     * 待确认删除的地址，非空时显示删除确认框
     */
    private val _deletingAddress = MutableStateFlow<Address?>(null)
    val deletingAddress: StateFlow<Address?> = _deletingAddress.asStateFlow()

    init {
        loadAddressList()
    }

    /**
     * 加载当前用户的地址列表
     */
    fun loadAddressList() {
        // With no logged-in user the request still goes out, using an empty id.
        val fuxiId = appState.userInfo.value?.fuxiId ?: ""
        // false keeps this load out of the global loading indicator. A successful response whose
        // data is null shows an empty list, and failures use the default error toast.
        ResultHandler.handleResultWithData(
            viewModelScope,
            addressRepository.getAddressList(fuxiId).asResult(),
            false,
            onSuccess = { list ->
                _addressList.value = list ?: emptyList()
            }
        )
    }

    /**
     * 点击地址：选择模式下带结果返回上一页
     */
    fun onAddressClick(address: Address) {
        // In manage mode a click has no effect here.
        if (isSelectMode) {
            popBackStackWithResult(SelectAddressResultKey, address)
        }
    }

    /**
     * 跳转到新增地址页面
     */
    fun toAddAddressPage() {
        navigate(UserRoutes.AddressDetail())
    }

    /**
     * 跳转到编辑地址页面
     */
    fun toEditAddressPage(address: Address) {
        // Only the edit flag and the id are put in the route; the add page call above leaves both
        // at their defaults.
        navigate(UserRoutes.AddressDetail(isEditMode = true, addressId = address.id))
    }

    fun showDeleteDialog(address: Address) {
        _deletingAddress.value = address
    }

    fun hideDeleteDialog() {
        _deletingAddress.value = null
    }

    /**
     * 确认删除，成功后刷新列表
     */
    fun confirmDelete() {
        val address = _deletingAddress.value ?: return
        // The pending address is cleared before the request, so the dialog closes at once and a
        // second confirm finds null and returns, which sends one delete per dialog.
        _deletingAddress.value = null
        // true counts this request in the global loading indicator; the list reloads only on a
        // response with isSucceeded.
        ResultHandler.handleResultWithData(
            viewModelScope,
            addressRepository.deleteAddress(address.id).asResult(),
            true,
            onSuccess = { loadAddressList() }
        )
    }
}
