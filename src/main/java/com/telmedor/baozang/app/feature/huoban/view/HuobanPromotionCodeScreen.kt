/*
 * Shows a partner's promotion code and link, and turns the link into a QR code that can be saved
 * to the photo gallery. The route reads the code and link from a Hilt view model as Compose state
 * and passes them, with copy and back callbacks, into a screen that holds no state of its own. The
 * screen wraps its content in a scaffold and a network-state view. The content lists the code and
 * link in a card, and tapping the link row runs the copy callback. The QR section appears only
 * when the link is non-null; it draws the bitmap and can write it as a PNG through MediaStore,
 * reporting the outcome with a toast.
 */
package com.telmedor.baozang.app.feature.huoban.view

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.telmedor.baozang.app.core.common.base.state.BaseNetworkUiState
import com.telmedor.baozang.app.core.common.generator.QRCodeGenerator
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.ui.component.appbar.CenterTopAppBar
import com.telmedor.baozang.app.core.ui.component.card.AppCard
import com.telmedor.baozang.app.core.ui.component.list.AppListItem
import com.telmedor.baozang.app.core.ui.component.network.BaseNetworkView
import com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPromotionCodeViewModel

@Composable
fun HuobanPromotionCodeRoute(
    viewModel: HuobanPromotionCodeViewModel = hiltViewModel(),
) {
    val promotionCode by viewModel.promotionCode.collectAsState()
    val promotionLink by viewModel.promotionLink.collectAsState()
    val context = LocalContext.current
    // Keying remember on the view model and context keeps the same lambda across recompositions,
    // so the screen is not handed a new callback each time; a changed context or view model
    // produces a fresh lambda that captures it.
    val onCopyPromotionLink = remember(viewModel, context) {
        {
            viewModel.copyPromotionLink(context)
        }
    }
    // No uiState is passed, so the default Success(Unit) is what the network view receives here.
    HuobanPromotionCodeScreen(
        promotionCode = promotionCode,
        promotionLink = promotionLink,
        onCopyPromotionLink = onCopyPromotionLink,
        onBackClick = viewModel::navigateBack
    )
}

@Composable
fun HuobanPromotionCodeScreen(
    uiState: BaseNetworkUiState<Unit> = BaseNetworkUiState.Success(Unit),
    promotionCode: String? = null,
    promotionLink: String? = null,
    onCopyPromotionLink: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    Scaffold(
        topBar = {
            CenterTopAppBar(
                title = "推广码",
                onBackClick = onBackClick
            )
        }
    ) { paddingValues ->
        BaseNetworkView(
            uiState = uiState,
            paddingValues = paddingValues
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(spacePaddingMedium)
            ) {
                PromotionCodeContent(
                    promotionCode = promotionCode,
                    promotionLink = promotionLink,
                    onCopyPromotionLink = onCopyPromotionLink
                )
            }
        }
    }
}

@Composable
private fun PromotionCodeContent(
    promotionCode: String? = null,
    promotionLink: String? = null,
    onCopyPromotionLink: () -> Unit = {},
) {
    AppCard {
        AppListItem(
            title = "",
            leadContent = {
                Column {
                    Text("推广码")
                    // A null code or link is shown as an empty line rather than the text null.
                    Text(promotionCode ?: "")
                }
            }
        )
        AppListItem(
            title = "",
            leadContent = {
                Column {
                    Text("推广链接")
                    Text(promotionLink ?: "")
                }
            },
            onClick = onCopyPromotionLink
        )
    }
    // A null link leaves out the whole QR section, but an empty string still renders one.
    promotionLink?.let {
        QRCodeSection(content = it)
    }
}

@Composable
fun QRCodeSection(
    context: Context = LocalContext.current,
    content: String = ""
) {
    // 使用QR码生成工具，生成指定内容的二维码
    val qrCodeBitmap =
        remember(content) { QRCodeGenerator.generateQRCode(content, 400, 2) }
    // The bitmap is rebuilt only when content changes. If generation returns null, the image is
    // skipped but the save button is still shown, and tapping it does nothing.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpaceVerticalXLarge()

            // 显示二维码
            if (qrCodeBitmap != null) {
                // The bitmap is drawn scaled to 300 dp whatever its pixel size.
                Image(
                    bitmap = qrCodeBitmap.asImageBitmap(),
                    contentDescription = "QR Code",
                    modifier = Modifier
                        .size(300.dp)
                )
            }

            SpaceVerticalXLarge()

            // 提供保存到相册的按钮
            Button(
                onClick = {
                    if (qrCodeBitmap != null) {
                        // The file name is the current millisecond timestamp, so repeated saves
                        // get distinct names instead of the function's fixed default name.
                        val saved = saveQRCodeToGallery(
                            context = context,
                            bitmap = qrCodeBitmap,
                            name = "${System.currentTimeMillis()}.png"
                        )
                        Toast.makeText(context, if (saved) "保存成功" else "保存失败", Toast.LENGTH_SHORT).show()
                    }
                }
            ) {
                Text("保存到相册")
            }
        }
    }
}

/**
 * Returns true only when the insert yields a URI, the output stream opens and compress reports
 * success; a null URI or null stream falls through the elvis to false.
 */
fun saveQRCodeToGallery(
    context: Context,
    bitmap: Bitmap,
    name: String = "fuxi-qrcode.png"
): Boolean {
    // 使用 MediaStore API 将二维码图片保存到系统相册
    val picturesPath = Environment.DIRECTORY_PICTURES + "/fuxi"
    // This is the images collection on the primary external volume, so the saved file appears in
    // the system gallery.
    val picturesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    val imageCollection = picturesUri
    val newImage = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        // The relative path places the file in a fuxi subfolder under the shared Pictures
        // directory.
        put(MediaStore.Images.Media.RELATIVE_PATH, picturesPath)
    }
    // The use block closes the stream even if compress throws, and the quality value of 100 has no
    // effect for lossless PNG output.
    return context.contentResolver.insert(imageCollection, newImage)?.let { uri ->
        context.contentResolver.openOutputStream(uri)?.use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        }
    } ?: false
}
