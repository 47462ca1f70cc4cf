package com.telmedor.baozang.app.core.ui.component.imagepicker

import android.net.Uri
import androidx.compose.runtime.Composable

/**
 * ImageGridPicker 组件预览
 */

// 空状态预览
val ImageGridPickerEmpty: @Composable () -> Unit = {
  val images = emptyList<Uri>()
  ImageGridPicker(
    images = images,
    onImagesChange = { },
    maxImages = 9
  )
}

// 有图片状态预览
val ImageGridPickerWithImages: @Composable () -> Unit = {
  // 使用示例URI（仅用于预览展示）
  val images = listOf(
    Uri.parse("content://media/external/images/media/1"),
    Uri.parse("content://media/external/images/media/2"),
    Uri.parse("content://media/external/images/media/3")
  )
  ImageGridPicker(
    images = images,
    onImagesChange = { },
    maxImages = 9
  )
}
