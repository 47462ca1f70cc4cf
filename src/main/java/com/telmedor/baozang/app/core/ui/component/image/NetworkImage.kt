/*
 * Shows an image loaded through Coil's SubcomposeAsyncImage and swaps the content by painter
 * state: WeLoading while loading, an error icon on failure, the image on success, and an optional
 * fill when empty. The alias parameters are first folded into one model, size and shape, with the
 * first non-null value winning. The request and modifiers are then built from those values. The
 * resolved shape clips the outer image modifier, and the state boxes reuse one shared container
 * modifier.
 */
package com.telmedor.baozang.app.core.ui.component.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.telmedor.baozang.app.core.ui.component.loading.WeLoading
import com.telmedor.baozang.app.core.util.R

@Composable
fun NetworkImage(
    model: Any? = null,
    modifier: Modifier = Modifier,
    size: Dp? = null,
    contentScale: ContentScale = ContentScale.Crop,
    loadingColor: Color = Color.Unspecified,
    errorColor: Color = Color.Gray,
    onErrorClick: (() -> Unit)? = null,
    showBackground: Boolean = false,
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceVariant,
    cornerShape: Shape? = null,
    // 以下为别名与补充参数：url/imageUrl/image/data/imgUrl = model，shape/clipShape/borderRadius =
    // cornerShape，squareSize = size，round = clip
    url: Any? = null,
    imageUrl: Any? = null,
    image: Any? = null,
    data: Any? = null,
    imgUrl: Any? = null,
    shape: Shape? = null,
    clipShape: Shape? = null,
    borderRadius: Shape? = null,
    squareSize: Dp? = null,
    // 固定高度，宽度由 modifier 或图片比例决定
    height: Dp? = null,
    // 是否按形状裁剪（默认裁剪）
    clip: Boolean = true,
    round: Boolean? = null,
    // 加载中、失败、空状态的占位背景色
    placeholderColor: Color? = null,
    // 是否淡入显示
    crossfade: Boolean = false,
    // 为 true 时完整显示图片（按比例缩放，不裁切）
    shouldKeepAspectRatio: Boolean = false,
) {
    // Checked in order, so model wins, then url, imageUrl, image, data and imgUrl.
    val model = model ?: url ?: imageUrl ?: image ?: data ?: imgUrl
    // An explicit size beats squareSize, so size = 48.dp with squareSize = 64.dp gives 48 dp.
    val size = size ?: squareSize
    // The aliases are checked before cornerShape, so cornerShape has the lowest priority, and a
    // non-null round overrides clip. For example, round = false with a shape gives null, so
    // nothing is clipped even though clip defaults to true.
    val cornerShape = (shape ?: clipShape ?: borderRadius ?: cornerShape).takeIf { round ?: clip }
    // shouldKeepAspectRatio always replaces the passed contentScale with Fit.
    val contentScale = if (shouldKeepAspectRatio) ContentScale.Fit else contentScale
    val request = ImageRequest.Builder(LocalContext.current)
        .data(model)
        .crossfade(crossfade)
        .build()
    // The size bound is chained before height. Outer constraints win in Compose, so when both are
    // set, size decides the height.
    val sizeModifier = (if (size != null) modifier.size(size) else modifier)
        .then(if (height != null) Modifier.height(height) else Modifier)
    // placeholderColor takes precedence over showBackground. The background sits before the clip
    // here, so its rounded edge comes from the clip on the outer image modifier.
    val containerModifier = Modifier.fillMaxSize()
        .then(
            when {
                placeholderColor != null -> Modifier.background(placeholderColor)
                showBackground -> Modifier.background(backgroundColor)
                else -> Modifier
            }
        )
        .then(if (cornerShape != null) Modifier.clip(cornerShape) else Modifier)

    SubcomposeAsyncImage(
        model = request,
        contentDescription = null,
        modifier = if (cornerShape != null) sizeModifier.clip(cornerShape) else sizeModifier,
        contentScale = contentScale,
        content = {
            when (painter.state) {
                is AsyncImagePainter.State.Loading -> {
                    // Centres a 24 dp WeLoading tinted with loadingColor, and Unspecified is
                    // passed through by default.
                    Box(
                        modifier = containerModifier,
                        contentAlignment = Alignment.Center,
                        content = { WeLoading(24.dp, loadingColor) },
                    )
                }

                is AsyncImagePainter.State.Error -> {
                    // The icon is wrapped in an IconButton only when onErrorClick is non-null, so
                    // without a handler the icon takes no clicks.
                    Box(
                        modifier = containerModifier,
                        contentAlignment = Alignment.Center,
                        content = {
                            if (onErrorClick != null) {
                                IconButton(onClick = onErrorClick) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_error),
                                        contentDescription = stringResource(com.telmedor.baozang.app.core.ui.R.string.image_load_error),
                                        modifier = Modifier.size(24.dp),
                                        tint = errorColor,
                                    )
                                }
                            } else {
                                Icon(
                                    painter = painterResource(R.drawable.ic_error),
                                    contentDescription = stringResource(com.telmedor.baozang.app.core.ui.R.string.image_load_error),
                                    modifier = Modifier.size(24.dp),
                                    tint = errorColor,
                                )
                            }
                        },
                    )
                }

                is AsyncImagePainter.State.Success -> {
                    // Only backgroundColor is drawn behind a loaded image; placeholderColor has no
                    // effect once loading succeeds.
                    if (showBackground) Box(Modifier.fillMaxSize().background(backgroundColor))
                    SubcomposeAsyncImageContent()
                }

                is AsyncImagePainter.State.Empty -> {
                    // Nothing is composed here unless a fill was requested, so an empty model
                    // leaves just the sized area.
                    if (showBackground || placeholderColor != null) Box(containerModifier)
                }
            }
        },
    )
}
