/*
 * Tracks the camera permission for a composable screen. It starts from the current grant and, if
 * that is missing, requests it once on first composition. After a refusal it shows a dialog that
 * either asks again or calls onClose. The returned flag recomposes callers when a request result
 * arrives.
 */
package com.telmedor.baozang.app.feature.common.view

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * 相机权限：未授权时先请求一次，被拒绝后弹窗，可再次授权或关闭页面。
 * 返回当前是否已授权。
 */
@Composable
internal fun rememberCameraPermission(onClose: () -> Unit): Boolean {
    val context = LocalContext.current
    // The initial check runs once and is kept by remember; later changes come only from the
    // launcher result.
    var granted by remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        )
    }
    var showDialog by remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        granted = it
        // The dialog appears only after a refusal, and a later grant hides it.
        showDialog = !it
    }
    // Keyed on Unit, so the automatic request fires only on first composition; retries go through
    // the dialog's authorize button.
    LaunchedEffect(Unit) {
        if (!granted) launcher.launch(Manifest.permission.CAMERA)
    }
    if (showDialog) {
        AlertDialog(
            onDismissRequest = onClose,
            text = { Text("需要相机权限才能使用此功能") },
            confirmButton = {
                TextButton(
                    onClick = {
                        showDialog = false
                        launcher.launch(Manifest.permission.CAMERA)
                    },
                    content = authorizeButtonLabel,
                )
            },
            dismissButton = { TextButton(onClick = onClose, content = closeButtonLabel) },
        )
    }
    return granted
}
