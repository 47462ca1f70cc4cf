/*
 * Holds the address being added or edited, together with the region data for its picker. The route
 * decides the mode: in edit mode the stored address is loaded by id, and in both modes the area
 * list is downloaded. Field edits replace the whole Address with a copy, and saveAddress validates
 * it before sending an update or an add request. A successful save pops this page with a true
 * refresh result.
 */
package com.telmedor.baozang.app.feature.user.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.service.RetrofitClient
import com.telmedor.baozang.app.core.data.repository.AddressRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Address
import com.telmedor.baozang.app.core.model.entity.Region
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.core.util.validation.ValidationUtil
import com.telmedor.baozang.app.feature.user.R
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.UserRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 收货地址新增/编辑页面ViewModel
 */
@HiltViewModel
class AddressDetailViewModel @Inject constructor(
    navigator: AppNavigator,
    appState: AppState,
    savedStateHandle: SavedStateHandle,
    private val addressRepository: AddressRepository
) : BaseViewModel(navigator, appState) {

    /**
     * The typed route taken from SavedStateHandle supplies both the mode and, for edits, the
     * addressId to load.
     */
    private val route = savedStateHandle.toRoute<UserRoutes.AddressDetail>()

    /**
     * 是否为编辑模式
     */
    val isEditMode: Boolean = route.isEditMode

    /**
     * Starts as an empty Address and is replaced once the loaded info arrives in edit mode; a null
     * result leaves it unchanged.
     */
    private val _address = MutableStateFlow(Address())
    val address: StateFlow<Address> = _address.asStateFlow()

    /**
     * 省市区数据
     */
    private val _areaData = MutableStateFlow<List<Region>>(emptyList())
    val areaData: StateFlow<List<Region>> = _areaData.asStateFlow()

    private val _regionPickerVisible = MutableStateFlow(false)
    val regionPickerVisible: StateFlow<Boolean> = _regionPickerVisible.asStateFlow()

    /**
     * Both requests start here and run independently, so in edit mode the area data may arrive
     * before or after the address.
     */
    init {
        if (isEditMode) {
            loadAddressInfo()
        }
        downloadAreaData("https://cdn.app.example/app/areadata1.json")
    }

    private fun loadAddressInfo() {
        ResultHandler.handleResultWithData(
            viewModelScope,
            addressRepository.getAddressInfo(route.addressId).asResult(),
            true,
            onSuccess = { info ->
                info?.let { _address.value = it }
            }
        )
    }

    private fun downloadAreaData(areaUrl: String) {
        // The download runs on the IO dispatcher and its result is assigned back in the ViewModel
        // scope. Any exception is printed, and the list keeps its old value, which is empty at
        // first, so the picker then gets no regions.
        viewModelScope.launch {
            try {
                val areaService = RetrofitClient.getInstance("https://cdn.app.example/")
                _areaData.value = withContext(Dispatchers.IO) {
                    areaService.downloadAreaData(areaUrl)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * update applies each copy to the latest value, so quick edits to different fields do not
     * overwrite one another.
     */
    fun updateName(name: String) = _address.update { it.copy(name = name) }

    fun updatePhone(phone: String) = _address.update { it.copy(phone = phone) }

    fun updateDetailAddress(detailAddress: String) = _address.update { it.copy(detailAddress = detailAddress) }

    /**
     * 默认地址以 2 表示
     */
    fun updateDefault(isDefault: Boolean) = _address.update { it.copy(isDefault = if (isDefault) 2 else 0) }

    fun showRegionPicker() {
        _regionPickerVisible.value = true
    }

    fun hideRegionPicker() {
        _regionPickerVisible.value = false
    }

    /**
     * 选中的地区为以空格分隔的“省 市 区”
     */
    fun onRegionSelected(region: String) {
        // The text is split on single spaces and missing parts become empty. For example, "A B"
        // gives province A, city B and an empty district, and any parts after the third are
        // dropped.
        val parts = region.split(" ")
        _address.update {
            it.copy(
                province = parts.getOrElse(0) { "" },
                city = parts.getOrElse(1) { "" },
                district = parts.getOrElse(2) { "" }
            )
        }
        _regionPickerVisible.value = false
    }

    /**
     * 校验后保存，成功后通知上一页刷新
     */
    fun saveAddress() {
        val address = _address.value
        // The checks run in order and only the first failing one shows its message. The name and
        // detail must not be blank, the phone must pass isValidPhone and a province must be
        // chosen, while city and district are not checked.
        when {
            address.name.isBlank() -> ToastUtils.showError(R.string.please_input_contact)
            !ValidationUtil.isValidPhone(address.phone) -> ToastUtils.showError(R.string.please_input_phone)
            address.province.isEmpty() -> ToastUtils.showError(R.string.please_select_region)
            address.detailAddress.isBlank() -> ToastUtils.showError(R.string.street_number_etc)
            else -> {
                // fuxiId comes from the current user info and is null when there is no user info.
                val params = address.copy(fuxiId = appState.userInfo.value?.fuxiId)
                val flow = if (isEditMode) {
                    addressRepository.updateAddress(params)
                } else {
                    addressRepository.addAddress(params)
                }
                // On success the page pops with RefreshResultKey set to true, which
                // AddressListRoute observes to reload its list.
                ResultHandler.handleResultWithData(
                    viewModelScope,
                    flow.asResult(),
                    true,
                    onSuccess = {
                        popBackStackWithResult(RefreshResultKey, true)
                    }
                )
            }
        }
    }
}
