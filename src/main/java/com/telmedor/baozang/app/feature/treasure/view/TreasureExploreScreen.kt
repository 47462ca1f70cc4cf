/*
 * Draws a radar screen for finding nearby treasures, digging the selected one and listing
 * treasures already dug up. TreasureExploreRoute collects nine view-model flows and runs location
 * only between lifecycle resume and pause, then passes everything to the stateless
 * TreasureExploreScreen. RadarView reports its measured pixel size through onRadarGridReady. It
 * places noise points and treasure markers at the raw x and y they carry, with no scaling here, so
 * those coordinates must already be in the radar box's pixel space. Tapping a treasure on the
 * radar or in the list calls the same onSelectTreasure, and the selection drives the dig section.
 */
package com.telmedor.baozang.app.feature.treasure.view

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.AppLocation
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.scaffold.AppScaffold
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.feature.treasure.model.NoisePoint
import com.telmedor.baozang.app.feature.treasure.model.RadarGridSize
import com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureExploreViewModel

/**
 * Shared palette for this file: the list background, the rings, sweep line and selection
 * highlight, and the secondary text and noise dots.
 */
private val RadarBackground = Color(0xFF0A0F2B)
private val RadarLine = Color(0xFF6496FF)
private val RadarText = Color(0xFF81D4FA)

/**
 * 雷达寻宝页面
 */
@Composable
fun TreasureExploreRoute(
    viewModel: TreasureExploreViewModel = hiltViewModel(),
) {
    // These nine values are the screen's only inputs, and each emission recomposes the route.
    val hasLocationPermission by viewModel.hasLocationPermission.collectAsState()
    val currentLocation by viewModel.currentLocation.collectAsState()
    val noisePoints by viewModel.noisePoints.collectAsState()
    val scanning by viewModel.scanning.collectAsState()
    val selectedTreasure by viewModel.selectedTreasure.collectAsState()
    val treasures by viewModel.treasures.collectAsState()
    val obtainedTreasures by viewModel.obtainedTreasures.collectAsState()
    val excavating by viewModel.excavating.collectAsState()
    val exploreDistance by viewModel.exploreDistance.collectAsState()

    // 页面可见时持续定位并刷新权限状态，离开时停止定位
    val lifecycleOwner = LocalLifecycleOwner.current
    // Adding the observer to a lifecycle that is already resumed replays events up to the current
    // state, so ON_RESUME also fires on first composition. Because the effect is keyed on
    // lifecycleOwner, a new owner gets a fresh observer. onDispose unregisters it so events stop
    // once the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // On every resume, the permission status is refreshed before continuous location
                // starts. ON_PAUSE stops location, so location never runs while the screen is
                // paused.
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.refreshLocationPermissionStatus()
                    viewModel.startContinuousLocation()
                }
                Lifecycle.Event.ON_PAUSE -> viewModel.stopLocation()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Every action is a view-model method reference, so the screen keeps no state of its own.
    TreasureExploreScreen(
        hasLocationPermission = hasLocationPermission,
        currentLocation = currentLocation,
        noisePoints = noisePoints,
        scanning = scanning,
        selectedTreasure = selectedTreasure,
        treasures = treasures,
        obtainedTreasures = obtainedTreasures,
        excavating = excavating,
        exploreDistance = exploreDistance,
        onBackClick = viewModel::navigateBack,
        onRadarGridReady = viewModel::onRadarGridReady,
        onSelectTreasure = viewModel::onSelectTreasure,
        onExcavateClick = viewModel::onExcavateClick,
        onLocationClick = viewModel::toLocationPage,
        onAuthorizeClick = viewModel::toAuthorizeLocation,
        onGoodsClick = viewModel::toGoodsDetailPage,
    )
}

/**
 * The defaults start with scanning on and a 500 m range, with no permission and no location. A
 * call with no arguments therefore shows the permission prompt and an empty radar.
 */
@Composable
fun TreasureExploreScreen(
    hasLocationPermission: Boolean = false,
    currentLocation: AppLocation? = null,
    noisePoints: List<NoisePoint> = emptyList(),
    scanning: Boolean = true,
    selectedTreasure: Treasure? = null,
    treasures: List<Treasure> = emptyList(),
    obtainedTreasures: List<Treasure> = emptyList(),
    excavating: Boolean = false,
    exploreDistance: Int = 500,
    onBackClick: () -> Unit = {},
    onRadarGridReady: (RadarGridSize?) -> Unit = {},
    onSelectTreasure: (Treasure) -> Unit = {},
    onExcavateClick: () -> Unit = {},
    onLocationClick: () -> Unit = {},
    onAuthorizeClick: () -> Unit = {},
    onGoodsClick: (Long) -> Unit = {},
) {
    AppScaffold(
        title = "雷达寻宝",
        onBackClick = onBackClick,
        actions = {
            TextButton(onClick = onLocationClick) { AppText(text = "位置") }
        },
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(RadarBackground)
                .padding(horizontal = spacePaddingMedium),
        ) {
            // The first true branch wins, so a missing permission hides the location text even if
            // a location exists. A null address falls back to city, and a null city to empty. For
            // example, range 500, address null and city "X" gives "探索范围 500m · X".
            item {
                when {
                    !hasLocationPermission -> Column(
                        modifier = Modifier.fillMaxWidth().padding(vertical = spacePaddingMedium),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        AppText(text = "需要开启位置权限才能探索附近的宝藏", color = RadarText)
                        Button(onClick = onAuthorizeClick) { AppText(text = "去授权", color = Color.White) }
                    }
                    currentLocation == null -> AppText(
                        text = "正在定位…",
                        color = RadarText,
                        modifier = Modifier.padding(vertical = spacePaddingMedium),
                    )
                    else -> AppText(
                        text = "探索范围 ${exploreDistance}m · ${currentLocation.address ?: currentLocation.city.orEmpty()}",
                        color = RadarText,
                        modifier = Modifier.padding(vertical = spacePaddingMedium),
                    )
                }
            }
            item {
                RadarView(
                    noisePoints = noisePoints,
                    scanning = scanning,
                    treasures = treasures,
                    onRadarGridReady = onRadarGridReady,
                    onSelectTreasure = onSelectTreasure,
                )
            }
            item {
                AppText(text = "附近的宝藏（${treasures.size}）", color = RadarText, modifier = Modifier.padding(top = spacePaddingMedium))
            }
            // The "nearby_" and "obtained_" prefixes keep one tcode that appears in both lists
            // from producing a duplicate key in this single LazyColumn, which would throw.
            // clickable comes before padding, so the padded area also responds to taps. Selected
            // rows get the translucent highlight.
            items(treasures, key = { "nearby_${it.tcode}" }) { treasure ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelectTreasure(treasure) }
                        .background(if (treasure.selected) RadarLine.copy(alpha = 0.3f) else Color.Transparent)
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TreasureIcon(treasure.icon, 20)
                        AppText(text = " ${treasure.name.orEmpty()}", color = Color.White)
                    }
                    AppText(text = treasure.distanceText(), color = RadarText)
                }
            }
            // The dig section appears only when a treasure is selected. While excavating, the dig
            // button is replaced by the animation, so it cannot be tapped again mid-dig.
            selectedTreasure?.let { treasure ->
                item {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(vertical = spacePaddingMedium),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        AppText(text = "已选：${treasure.name.orEmpty()} · ${treasure.distanceText()} · 概率${treasure.chanceText()}", color = Color.White)
                        if (excavating) {
                            ComposableSingletonsTreasureExploreScreen.excavationAnimation(this)
                        } else {
                            Button(onClick = onExcavateClick) { AppText(text = "挖宝", color = Color.White) }
                        }
                    }
                }
            }
            // The heading and rows are added only when at least one treasure has been obtained.
            if (obtainedTreasures.isNotEmpty()) {
                item {
                    AppText(text = "已挖到的宝藏", color = RadarText, modifier = Modifier.padding(top = spacePaddingMedium))
                }
                // A tap on a treasure with a null spuId does nothing. Otherwise the spuId is
                // passed to onGoodsClick.
                items(obtainedTreasures, key = { "obtained_${it.tcode}" }) { treasure ->
                    ObtainedTreasureItem(
                        treasure = treasure,
                        onClick = { treasure.spuId?.let(onGoodsClick) },
                    )
                }
            }
        }
    }
}

/**
 * 雷达：同心圆、扫描线、伪点和藏宝点；藏宝点按视图模型算好的位置摆放，点击即选中
 */
@Composable
private fun RadarView(
    noisePoints: List<NoisePoint>,
    scanning: Boolean,
    treasures: List<Treasure>,
    onRadarGridReady: (RadarGridSize?) -> Unit,
    onSelectTreasure: (Treasure) -> Unit,
) {
    // The sweep angle runs linearly from 0 to 360 degrees over 3000 ms, then restarts at 0, giving
    // one full turn every 3 seconds.
    val sweep by rememberInfiniteTransition(label = "radar").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(3000, easing = LinearEasing), RepeatMode.Restart),
        label = "sweep",
    )
    val density = LocalDensity.current
    // aspectRatio(1f) keeps the radar square at full width. onSizeChanged reports the measured
    // size in pixels after layout and again whenever it changes, for example 1080 by 1080.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .onSizeChanged { onRadarGridReady(RadarGridSize(it.width.toFloat(), it.height.toFloat())) },
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The radius is half the shorter side, and the four rings sit at quarter steps of it.
            // A radius of 540 gives rings of 135, 270, 405 and 540.
            val radius = size.minDimension / 2
            for (i in 1..4) {
                drawCircle(RadarLine.copy(alpha = 0.3f), radius * i / 4, center, style = Stroke(1.dp.toPx()))
            }
            // Each noise dot uses its own alpha, has radius size / 2, and is drawn at its x and y
            // in canvas pixels.
            noisePoints.forEach {
                drawCircle(RadarText.copy(alpha = it.alpha), it.size / 2f, Offset(it.x, it.y))
            }
            // The sweep line is drawn only while scanning. 0 degrees points right, and because
            // canvas y grows downward, larger angles turn clockwise. For example, 90 degrees ends
            // at (center.x, center.y + radius), straight down.
            if (scanning) {
                val rad = Math.toRadians(sweep.toDouble())
                drawLine(
                    RadarLine,
                    center,
                    Offset(center.x + radius * kotlin.math.cos(rad).toFloat(), center.y + radius * kotlin.math.sin(rad).toFloat()),
                    strokeWidth = 2.dp.toPx(),
                )
            }
        }
        // The markers are Box children added after the Canvas, so they draw above it and receive
        // taps. Each marker's top-left is shifted back by 12dp in pixels. At density 2.75, half is
        // 33, so a treasure at (300, 200) gets its top-left at (267, 167).
        treasures.forEach { treasure ->
            val half = with(density) { 12.dp.roundToPx() }
            // Unselected markers are drawn at 0.7 alpha, and the selected one at full opacity.
            Box(
                modifier = Modifier
                    .offset { IntOffset(treasure.x - half, treasure.y - half) }
                    .alpha(if (treasure.selected) 1f else 0.7f)
                    .clickable { onSelectTreasure(treasure) },
            ) {
                TreasureIcon(treasure.icon, 20)
            }
        }
    }
}

/**
 * 挖掘中的动画：一把上下起落的铲子
 */
@Composable
fun ColumnScope.ExcavationAnimation() {
    // lift goes from 0 to 1 in 500 ms and then reverses. The -12 * lift dp offset raises the emoji
    // up to 12dp and lowers it back, one full up-and-down cycle per second.
    val lift by rememberInfiniteTransition(label = "dig").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(500), RepeatMode.Reverse),
        label = "lift",
    )
    Text(
        text = "⛏️",
        fontSize = 32.sp,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .offset(y = (-12 * lift).dp),
    )
    AppText(
        text = "正在挖掘…",
        color = RadarText,
        modifier = Modifier.align(Alignment.CenterHorizontally),
    )
}

/**
 * 已挖到的宝藏一行：图标、名称和商品
 */
@Composable
fun ObtainedTreasureItem(
    treasure: Treasure,
    onClick: () -> Unit,
) {
    // The whole padded row is tappable because clickable is applied before padding. The name sits
    // on the left and the goods title on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TreasureIcon(treasure.icon, 20)
            AppText(text = " ${treasure.name.orEmpty()}", color = Color.White)
        }
        AppText(text = treasure.spu?.title.orEmpty(), color = RadarText)
    }
}

/**
 * 宝藏图标：图片地址显示为图片，其余（表情）显示为文字
 */
@Composable
fun TreasureIcon(icon: String?, size: Int) {
    // An icon starting with "http" (which also covers https) is loaded as an image. A null icon
    // fails the check and renders empty text. size becomes dp for images but sp for text, so only
    // text icons scale with the user's font size.
    if (icon?.startsWith("http") == true) {
        NetworkImage(model = icon, modifier = Modifier.size(size.dp))
    } else {
        Text(text = icon.orEmpty(), fontSize = size.sp)
    }
}
