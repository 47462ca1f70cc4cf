package com.telmedor.baozang.app.core.ui.component.loading

import androidx.compose.runtime.Composable

/**
 * Loading 组件预览
 */

// WeLoading 预览
val WeLoadingPreview: @Composable () -> Unit = {
  WeLoading()
}

// WeLoadingMP 预览
val WeLoadingMPPreview: @Composable () -> Unit = {
  WeLoadingMP()
}

// MiLoadingWeb 预览
val MiLoadingWebPreview: @Composable () -> Unit = {
  MiLoadingWeb()
}

// MiLoadingMobile 预览
val MiLoadingMobilePreview: @Composable () -> Unit = {
  MiLoadingMobile()
}

// DotDanceLoading 预览
val DotDanceLoadingPreview: @Composable () -> Unit = {
  DotDanceLoading()
}
