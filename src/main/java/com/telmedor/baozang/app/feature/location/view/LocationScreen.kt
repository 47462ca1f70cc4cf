/*
 * Shows the user's current location, an optional error panel and an optional permission prompt,
 * all driven by state flows of LocationViewModel. LocationRoute collects four flows and passes
 * every user action back to a view model method. It also re-checks location permission on each
 * resume of the lifecycle owner, so a grant made in system settings is picked up when the user
 * returns. LocationScreen only renders what it is given, and every parameter has a default, so it
 * can be called with no arguments.
 */
package com.telmedor.baozang.app.feature.location.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.AppLocation
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.feature.location.viewmodel.LocationViewModel

/**
 * 定位页面
 */
@Composable
fun LocationRoute(
    viewModel: LocationViewModel = hiltViewModel(),
) {
    // Each collected flow recomposes the route when it emits, and LocationScreen always receives
    // the latest value of all four.
    val location by viewModel.location.collectAsState()
    val error by viewModel.error.collectAsState()
    val hasLocationPermission by viewModel.hasLocationPermission.collectAsState()
    val showLocationAuthModal by viewModel.showLocationAuthModal.collectAsState()

    // 从设置页回来时刷新权限状态
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner. If the owner changes, onDispose removes the old observer
    // before a new one is added, so exactly one observer stays registered.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshLocationPermissionStatus()
        }
        // An observer added to a lifecycle that is already resumed still receives ON_RESUME, so
        // the permission is also refreshed on first composition.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    LocationScreen(
        location = location,
        error = error,
        hasLocationPermission = hasLocationPermission,
        showLocationAuthModal = showLocationAuthModal,
        onBackClick = viewModel::navigateBack,
        onRefreshClick = viewModel::fetchLocation,
        onCloseErrorClick = viewModel::clearError,
        onAuthorizeClick = viewModel::toAuthorizeLocation,
        onCloseAuthModal = viewModel::closeLocationAuthModal,
    )
}

@Composable
fun LocationScreen(
    location: AppLocation? = null,
    error: String? = null,
    hasLocationPermission: Boolean = false,
    showLocationAuthModal: Boolean = false,
    onBackClick: () -> Unit = {},
    onRefreshClick: () -> Unit = {},
    onCloseErrorClick: () -> Unit = {},
    onAuthorizeClick: () -> Unit = {},
    onCloseAuthModal: () -> Unit = {},
) {
    AppScaffold(title = "我的位置", onBackClick = onBackClick) {
        Column(
            modifier = Modifier.fillMaxSize().padding(spacePaddingMedium),
            verticalArrangement = Arrangement.spacedBy(spacePaddingMedium),
        ) {
            // A null location shows only the placeholder text. The refresh button below is drawn
            // in both cases.
            if (location == null) {
                AppText(text = "暂无位置信息")
            } else {
                // A missing name falls back to a generic label, and a missing address to an empty
                // line.
                AppText(text = location.name ?: "当前位置")
                AppText(text = location.address.orEmpty())
                // Null parts are dropped before joining. For example, province "A", null city and
                // district "C" give "A C"; if all three are null, the line is empty.
                AppText(text = listOfNotNull(location.province, location.city, location.district).joinToString(" "))
                AppText(text = "纬度 ${location.latitude}，经度 ${location.longitude}", color = Color.Gray)
            }
            Button(
                onClick = onRefreshClick,
                modifier = Modifier.fillMaxWidth(),
                content = ComposableSingletonsLocationScreenKt.refreshLocationButtonContent,
            )
            // The error panel appears only while an error string is set. Its close button calls
            // onCloseErrorClick, which the route wires to clearError.
            if (error != null) {
                AppText(text = error, color = Color.Red)
                OutlinedButton(
                    onClick = onCloseErrorClick,
                    modifier = Modifier.fillMaxWidth(),
                    content = ComposableSingletonsLocationScreenKt.closeButtonContent,
                )
            }
            // The prompt needs both the modal flag and a missing permission. Once a resume refresh
            // reports the permission as granted, the prompt hides even if the flag is still true.
            if (showLocationAuthModal && !hasLocationPermission) {
                AppText(text = "未开启位置权限，无法获取当前位置")
                Row(horizontalArrangement = Arrangement.spacedBy(spacePaddingMedium)) {
                    Button(onClick = onAuthorizeClick) { AppText(text = "去授权", color = Color.White) }
                    OutlinedButton(onClick = onCloseAuthModal) { AppText(text = "暂不") }
                }
            }
        }
    }
}
