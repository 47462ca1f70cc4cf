/*
 * Edits one profile field of the stored Huoban, chosen by the route's field argument. On creation
 * it loads the cached Huoban from the local store and fills the title, label, placeholder and
 * starting value for that field. The screen feeds edits in through the update functions.
 * requestUpdateValue checks the input and sends a Huoban that carries only fuxiId and the changed
 * field. On success it merges the change into the cached record, saves it locally and goes back
 * with a refresh result.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.data.repository.HuobanRepository
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.Huoban
import com.telmedor.baozang.app.core.util.toast.ToastUtils
import com.telmedor.baozang.app.core.util.validation.ValidationUtil
import com.telmedor.baozang.app.navigation.AppNavigator
import com.telmedor.baozang.app.navigation.RefreshResultKey
import com.telmedor.baozang.app.navigation.routes.HuobanRoutes
import com.telmedor.baozang.app.result.ResultHandler
import com.telmedor.baozang.app.result.asResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * 合伙人模块 - 合伙人信息修改视图模型
 */
@HiltViewModel
class HuobanInfoChangeViewModel @Inject constructor(
	
	// 基类依赖项
	navigator: AppNavigator,
	appState:  AppState,
	
	savedStateHandle: SavedStateHandle,
	
	// 网络层依赖项
	private val huobanRepository: HuobanRepository,
	
	// 本地层依赖项
	val huobanStoreRepository: HuobanStoreRepository,
): BaseViewModel(navigator, appState) {
	
	// 路由参数
	private val huobanRoute		= savedStateHandle.toRoute<HuobanRoutes.HuobanInfoChange>()
	/**
	 * The five strings "shortname", "fullname", "phone", "email" and "password" are matched here,
	 * in init and in requestUpdateValue; any other value leaves every UI string empty.
	 */
	val field					= huobanRoute.field
	
	// 数据访问
	var shouldRefreshListOnBack	= false
	/**
	 * Holds a default Huoban until the init coroutine replaces it with the stored record; its
	 * fuxiId goes into each update request.
	 */
	var huoban					= Huoban()
	
	// UI 状态
	private val _title			= MutableStateFlow("")
	val title: StateFlow<String>	= _title
	
	private val _label			= MutableStateFlow("")
	val label: StateFlow<String>	= _label
	
	private val _placeholder	= MutableStateFlow("")
	val placeholder: StateFlow<String>	= _placeholder
	
	val _value					= MutableStateFlow("")
	val					value: StateFlow<String>	= _value
	
	private val _password		= MutableStateFlow("")
	val password: StateFlow<String>	= _password
	
	private val _confirmPassword= MutableStateFlow("")
	val confirmPassword: StateFlow<String>	= _confirmPassword
	
	init {
		viewModelScope.launch {
			// Falls back to a default Huoban when the store holds nothing, so the field values
			// below never come from null.
			huoban	= huobanStoreRepository.getHuobanInfo() ?: Huoban()
			if(field == "shortname") {
				_title.value		= "修改简称"
				_label.value		= "新简称"
				_placeholder.value	= "请输入新简称"
				_value.value		= huoban.shortName
			}
			if(field == "fullname") {
				_title.value		= "修改全称"
				_label.value		= "新全称"
				_placeholder.value	= "请输入新全称"
				_value.value		= huoban.name
			}
			if(field == "phone") {
				_title.value		= "修改手机号"
				_label.value		= "新手机号"
				_placeholder.value	= "请输入新手机号"
				_value.value		= huoban.phone
			}
			if(field == "email") {
				_title.value		= "修改邮箱"
				_label.value		= "新邮箱"
				_placeholder.value	= "请输入新邮箱"
				_value.value		= huoban.email
			}
			if(field == "password") {
				_title.value		= "修改密码"
				_label.value		= "新密码"
				_placeholder.value	= "请输入新密码"
				// The stored password is not shown; password input goes to _password and
				// _confirmPassword instead of _value.
				_value.value		= ""
			}
		}
	}
	
	// 功能函数
	fun updateValue(value: String) {
		_value.value = value
	}
	
	fun updatePassword(value: String) {
		_password.value = value
	}
	
	fun updateConfirmPassword(value: String) {
		_confirmPassword.value = value
	}
	
	fun requestUpdateValue() {
		// Each branch below replaces this with a Huoban holding only fuxiId and the edited field,
		// so the request carries just that one change.
		var huoban = Huoban()
		if(field == "shortname") {
			if(value.value.isEmpty()) {
				ToastUtils.showWarning("请输入新简称")
				return
			}
			huoban = Huoban(
				fuxiId		= this.huoban.fuxiId,
				shortName	= value.value,
			)
		}
		if(field == "fullname") {
			if(value.value.isEmpty()) {
				ToastUtils.showWarning("请输入新全称")
				return
			}
			huoban = Huoban(
				fuxiId		= this.huoban.fuxiId,
				name		= value.value,
			)
		}
		if(field == "phone") {
			if(!ValidationUtil.isValidPhone(value.value)) {
				ToastUtils.showWarning("请输入正确的手机号")
				return
			}
			huoban = Huoban(
				fuxiId		= this.huoban.fuxiId,
				phone		= value.value,
			)
		}
		if(field == "email") {
			if(!ValidationUtil.isValidEmail(value.value)) {
				ToastUtils.showWarning("请输入正确的邮箱")
				return
			}
			huoban = Huoban(
				fuxiId		= this.huoban.fuxiId,
				email		= value.value,
			)
		}
		if(field == "password") {
			// The checks run in this order: new password empty, confirmation empty,
			// isValidPassword, then mismatch. The first failure shows a warning and returns before
			// any request is made.
			if(password.value.isEmpty()) {
				ToastUtils.showWarning("请输入新密码")
				return
			}
			if(confirmPassword.value.isEmpty()) {
				ToastUtils.showWarning("请输入确认密码")
				return
			}
			if(!ValidationUtil.isValidPassword(password.value)) {
				ToastUtils.showWarning("密码长度不能少于8位")
				return
			}
			if(password.value != confirmPassword.value) {
				ToastUtils.showWarning("两次输入的密码不一致")
				return
			}
			huoban = Huoban(
				fuxiId		= this.huoban.fuxiId,
				passWord	= password.value,
			)
		}
		// The flow from the repository is wrapped by asResult and handed to ResultHandler on
		// viewModelScope with showLoading false; only the two callbacks below react to the
		// outcome.
		val result	= huobanRepository.updateHuobanInfo(huoban)
			.asResult()
		ResultHandler.handleResult(
			scope			= viewModelScope,
			result			= result,
			showLoading		= false,
			onSuccess		= { _ ->
				viewModelScope.launch {
					ToastUtils.showSuccess("修改成功")
					// copy keeps every other field of the cached record, so the saved Huoban stays
					// complete rather than matching the partial request object.
					if(field == "shortname") {
						this@HuobanInfoChangeViewModel.huoban	= this@HuobanInfoChangeViewModel.huoban.copy(
							shortName	= value.value,
						)
					}
					if(field == "fullname") {
						this@HuobanInfoChangeViewModel.huoban	= this@HuobanInfoChangeViewModel.huoban.copy(
							name		= value.value,
						)
					}
					if(field == "phone") {
						this@HuobanInfoChangeViewModel.huoban	= this@HuobanInfoChangeViewModel.huoban.copy(
							phone		= value.value,
						)
					}
					if(field == "email") {
						this@HuobanInfoChangeViewModel.huoban	= this@HuobanInfoChangeViewModel.huoban.copy(
							email		= value.value,
						)
					}
					huobanStoreRepository.saveHuobanInfo(this@HuobanInfoChangeViewModel.huoban)
					// Set before handleBackClick so that it pops back with RefreshResultKey set to
					// true instead of calling navigateBack.
					shouldRefreshListOnBack		= true
					handleBackClick()
				}
			},
			onError			= { _, _ ->
				ToastUtils.showError("修改失败")
			},
		)
	}
	
	fun handleBackClick() {
		if(shouldRefreshListOnBack) {
			popBackStackWithResult(RefreshResultKey, true)
			// Cleared after the pop so that a later back press does not send a second refresh
			// result.
			shouldRefreshListOnBack = false
		} else navigateBack()
	}
	
}
