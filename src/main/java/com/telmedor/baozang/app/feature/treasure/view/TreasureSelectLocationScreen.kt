/*
 * Lets the user pick a point on a Tencent map and confirm it, with the chosen point shown in a
 * card at the bottom. TreasureSelectLocationRoute collects the view model's current location,
 * selection and refreshing flag as Compose state and passes them, with remembered callbacks, to
 * TreasureSelectLocationScreen, which layers the map section under the action bar. A map tap
 * becomes an AppLocation sent to onSelectLocation, and the view model's new selection flows back
 * to move the marker and camera. TencentMapView owns one MapView, forwards the host lifecycle to
 * it, and keeps the obtained TencentMap in a remembered state that its later effects read.
 */
package com.telmedor.baozang.app.feature.treasure.view

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.telmedor.baozang.app.core.model.entity.AppLocation
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureSelectLocationViewModel
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

/**
 * 选择地点页面 (Composable)，入口组件。
 * 从 ViewModel 获取状态，传递给 TreasureSelectLocationScreen 进行渲染。
 */
@Composable
fun TreasureSelectLocationRoute(
    model: TreasureSelectLocationViewModel = hiltViewModel()
) {
    // Each flow is read as Compose state, so every new emission recomposes this route and passes
    // fresh values down.
    val currentLocation by model.currentLocation.collectAsState()
    val selectedLocation by model.selectedLocation.collectAsState()
    val isRefreshingLocation by model.isRefreshingLocation.collectAsState()
    // The method references are remembered per model instance, so the screen gets the same lambda
    // objects on every recomposition until the model itself changes.
    val onBackClick = remember(model) { model::navigateBack }
    val onSelectLocation = remember(model) { model::selectLocation }
    val onConfirmSelection = remember(model) { model::confirmSelection }
    val onRefreshCurrentLocation = remember(model) { model::refreshCurrentLocation }

    TreasureSelectLocationScreen(
        currentLocation = currentLocation,
        selectedLocation = selectedLocation,
        isRefreshingLocation = isRefreshingLocation,
        onBackClick = onBackClick,
        onSelectLocation = onSelectLocation,
        onConfirmSelection = onConfirmSelection,
        onRefreshCurrentLocation = onRefreshCurrentLocation
    )
}

/**
 * 选择地点页面 (Composable)，UI 渲染组件。
 * 包含地图视图、定位按钮以及底部操作栏（显示选中点信息和确认按钮）。
 */
@Composable
fun TreasureSelectLocationScreen(
    currentLocation: AppLocation?,
    selectedLocation: AppLocation?,
    isRefreshingLocation: Boolean,
    onBackClick: () -> Unit,
    onSelectLocation: (AppLocation) -> Unit,
    onConfirmSelection: () -> Unit,
    onRefreshCurrentLocation: () -> Unit
) {
    AppScaffold(
        onNavigationClick = onBackClick
    ) {
        // Box draws later children on top, so the action bar is laid over the bottom of the
        // full-size map.
        Box(modifier = Modifier.fillMaxSize()) {
            // Map View Content
            MapViewSection(
                currentLocation = currentLocation,
                selectedLocation = selectedLocation,
                isRefreshingLocation = isRefreshingLocation,
                onSelectLocation = onSelectLocation,
                onRefreshCurrentLocation = onRefreshCurrentLocation
            )

            // Bottom Action Bar
            ActionSection(
                modifier = Modifier.align(Alignment.BottomCenter),
                selectedLocation = selectedLocation,
                onConfirmSelection = onConfirmSelection
            )
        }
    }
}

/**
 * 地图视图区域组件，包含腾讯地图视图以及右上角的重新定位按钮。
 */
@Composable
fun MapViewSection(
    currentLocation: AppLocation?,
    selectedLocation: AppLocation?,
    isRefreshingLocation: Boolean,
    onSelectLocation: (AppLocation) -> Unit,
    onRefreshCurrentLocation: () -> Unit
) {
    // The map fills the box, and the refresh button placed after it is drawn over the map's
    // top-end corner.
    Box(modifier = Modifier.fillMaxSize()) {
        TencentMapView(
            modifier = Modifier.fillMaxSize(),
            currentLocation = currentLocation,
            selectedLocation = selectedLocation,
            isRefreshingLocation = isRefreshingLocation,
            onSelectLocation = onSelectLocation
        )

        // Refresh Button
        Button(
            onClick = onRefreshCurrentLocation,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF418EE8) // Blue
            )
        ) {
            Text("位置")
        }
    }
}

/**
 * 腾讯地图视图 Composable 封装，负责与腾讯地图 SDK 进行交互。
 * 管理地图生命周期、响应位置状态变化以及设置地图标记点和视角。
 */
@Composable
fun TencentMapView(
    modifier: Modifier = Modifier,
    currentLocation: AppLocation?,
    selectedLocation: AppLocation?,
    isRefreshingLocation: Boolean,
    onSelectLocation: (AppLocation) -> Unit
) {
    val context = LocalContext.current
    // Stays null until the map effect below obtains the TencentMap. The selection and
    // current-location effects skip all work while it is null.
    val tencentMap = remember { mutableStateOf<TencentMap?>(null) }

    // Create MapView instance
    val mapView = remember {
        // Remembered so that recomposition reuses the same native MapView instead of building a
        // new one.
        MapView(context).apply {
            this.id = View.generateViewId()
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Restarts with a new observer if the lifecycle owner or MapView instance changes, disposing
    // the previous one first.
    DisposableEffect(lifecycleOwner, mapView) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        // A newly added observer is brought up to the host's current state. For example, a host
        // that is already RESUMED sends ON_CREATE, ON_START and ON_RESUME, so the MapView gets
        // onStart and onResume because ON_CREATE falls into the else branch.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            // Brings the MapView down from the host's current state when the composable leaves
            // before the host is destroyed.
            val state = lifecycle.currentState
            // Example: a RESUMED host gives onPause, onStop, onDestroy; a CREATED host gives only
            // onDestroy; a DESTROYED host gives nothing, because ON_DESTROY was already forwarded.
            if (state.isAtLeast(Lifecycle.State.RESUMED)) mapView.onPause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) mapView.onStop()
            if (state != Lifecycle.State.DESTROYED) mapView.onDestroy()
        }
    }

    // Runs once per MapView. The click listener and the initial camera use the onSelectLocation
    // and currentLocation captured from the composition that launched it.
    LaunchedEffect(mapView) {
        // If the MapView returns no map, nothing is set up and tencentMap stays null.
        mapView.map?.let { map ->
            tencentMap.value = map
            // Setup map
            val uiSettings = map.uiSettings
            uiSettings.setZoomGesturesEnabled(true)
            uiSettings.setCompassEnabled(true)
            uiSettings.setMyLocationButtonEnabled(true)

            // Click Listener
            map.setOnMapClickListener { latLng ->
                onSelectLocation(
                    AppLocation(
                        latitude = latLng.latitude,
                        longitude = latLng.longitude,
                        name = "未知地点"
                    )
                )
            }

            // Initial center on the current location, if known
            if (currentLocation != null) {
                // Centers the camera at zoom 15 with moveCamera, so the first view jumps there
                // without animating.
                val initialLoc = LatLng(currentLocation.latitude, currentLocation.longitude)
                val cameraPosition = CameraPosition.builder()
                    .target(initialLoc)
                    .zoom(15f)
                    .build()
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }
    }

    // Runs on each new selection. It reads tencentMap only when launched, so a selection made
    // before the map is stored has no effect until the selection changes again.
    LaunchedEffect(selectedLocation) {
        if (selectedLocation != null && tencentMap.value != null) {
            val target = LatLng(selectedLocation.latitude, selectedLocation.longitude)
            // Clearing before adding keeps at most one marker on the map. This also removes a
            // marker placed by the current-location effect.
            tencentMap.value?.clear()
            tencentMap.value?.addMarker(MarkerOptions(target))?.showInfoWindow()
            tencentMap.value?.animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.builder().target(target).zoom(15f).build()
                )
            )
        }
    }
    // Keyed on both values, so switching the refreshing flag reruns this block even when the
    // location itself is unchanged.
    LaunchedEffect(
        currentLocation,
        isRefreshingLocation
    ) { // Handle current location update (initial or refresh)
        if (currentLocation != null && tencentMap.value != null) {
            val target = LatLng(currentLocation.latitude, currentLocation.longitude)
            // Like the selection effect, this clears every marker, so whichever of the two effects
            // runs last decides which point stays marked.
            tencentMap.value?.clear()
            // Add marker at current location
            tencentMap.value?.addMarker(MarkerOptions(target))?.showInfoWindow()
            // Move camera to current location, animated while refreshing
            val cameraPosition = CameraPosition.builder().target(target).zoom(15f).build()
            // While refreshing, the camera animates to the location. Otherwise it jumps, for
            // example when a location arrives without a refresh.
            if (isRefreshingLocation) {
                tencentMap.value?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            } else {
                tencentMap.value?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }
    }

    // The factory returns the remembered MapView and there is no update block, so all map changes
    // go through the effects above.
    AndroidView(
        factory = { mapView },
        modifier = modifier
    )
}


/**
 * Bottom Action Bar Composable
 *
 * Displays the selected location details and the confirmation button.
 *
 * @param modifier The modifier to be applied to the composable.
 * @param selectedLocation The currently selected location.
 * @param onConfirmSelection Callback to confirm the selected location.
 */
@Composable
fun ActionSection(
    modifier: Modifier,
    selectedLocation: AppLocation?,
    onConfirmSelection: () -> Unit
) {
    // The caller's modifier, such as the BottomCenter alignment from the parent Box, is chained
    // after the full width and padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .then(modifier)
    ) {
        // The detail card appears only once something is selected. Before that, only the disabled
        // confirm button shows.
        if (selectedLocation != null) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color(0xFF141A3C).copy(alpha = 0.8f), // Semi-transparent
                ),
                border = CardDefaults.outlinedCardBorder()
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        text = selectedLocation.name ?: "未知地点",
                        color = Color(0xFF4FC3F7),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The raw Double is printed through the string template, so no rounding is
                    // applied to the coordinate.
                    Text(
                        text = "纬度: ${selectedLocation.latitude}",
                        color = Color(0xFF81D4FA),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                    Text(
                        text = "经度: ${selectedLocation.longitude}",
                        color = Color(0xFF81D4FA),
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
            }
        }

        // The button is disabled with no selection, and its container color changes on the same
        // condition, so onConfirmSelection only fires once a location has been chosen.
        Button(
            onClick = onConfirmSelection,
            enabled = selectedLocation != null,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (selectedLocation != null) Color(0xFF4CAF50) else Color(
                    0xFF757575
                )
            )
        ) {
            Text("确认选择")
        }
    }
}
