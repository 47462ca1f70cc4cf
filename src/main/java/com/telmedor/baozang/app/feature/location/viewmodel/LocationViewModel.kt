/*
 * Backs the location screen by relaying LocationService's location and error flows and keeping its
 * own permission and authorization-modal flags. Construction starts a delayed permission check and
 * a single location fetch together, so the fetch does not wait for the check. Only that first
 * check opens the modal. Refreshing the permission status later updates the flag but never reopens
 * it.
 */
package com.telmedor.baozang.app.feature.location.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import com.telmedor.baozang.app.core.common.base.viewmodel.BaseViewModel
import com.telmedor.baozang.app.core.common.service.LocationService
import com.telmedor.baozang.app.core.data.state.AppState
import com.telmedor.baozang.app.core.model.entity.AppLocation
import com.telmedor.baozang.app.navigation.AppNavigator
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
public class LocationViewModel @Inject constructor(
  navigator: AppNavigator,
  appState: AppState,
  private val locationService: LocationService,
  @param:ApplicationContext private val context: Context,
) : BaseViewModel(appState = appState, navigator = navigator) {
  /**
   * Location and error are the service's own flows, so this view model only reads them and clears
   * the error through the service.
   */
  public val location: StateFlow<AppLocation?> = locationService.location

  public val error: StateFlow<String?> = locationService.error

  /**
   * 地理位置权限状态
   */
  private val _hasLocationPermission: MutableStateFlow<Boolean> = MutableStateFlow(false)

  public val hasLocationPermission: StateFlow<Boolean> = _hasLocationPermission.asStateFlow()

  /**
   * 是否展示地理位置授权弹层
   */
  private val _showLocationAuthModal: MutableStateFlow<Boolean> = MutableStateFlow(false)

  public val showLocationAuthModal: StateFlow<Boolean> = _showLocationAuthModal.asStateFlow()

  init {
    checkLocationPermission()
    fetchLocation()
  }

  /**
   * 检查地理位置权限
   */
  private fun checkLocationPermission() {
    // The check runs in viewModelScope, so it is cancelled if the view model is cleared during the
    // two-second wait.
    viewModelScope.launch {
      // 先等待 2 秒
      delay(2000)
      val hasPermission = locationService.hasLocationPermission()
      _hasLocationPermission.value = hasPermission
      // A granted permission leaves the modal flag as it is; only closeLocationAuthModal sets it
      // back to false.
      if (!hasPermission) {
        _showLocationAuthModal.value = true
      }
    }
  }

  public fun refreshLocationPermissionStatus() {
    val result = locationService.hasLocationPermission()
    _hasLocationPermission.value = result
  }

  /**
   * Opens this app's system details settings page so the user can grant permission there; NEW_TASK
   * is needed because the injected context is the application context, not an Activity.
   */
  public fun toAuthorizeLocation() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", context.packageName, null)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
  }

  public fun fetchLocation() {
    locationService.startSingleLocation()
  }

  public fun closeLocationAuthModal() {
    _showLocationAuthModal.value = false
  }

  /**
   * Clearing the error also leaves the screen, so the error path ends navigation here.
   */
  public fun clearError() {
    locationService.clearError()
    navigateBack()
  }
}
