/*
 * Displays a circular avatar from an address with a built-in fallback: the default person icon is
 * shown when no usable address is given, and also while the remote image loads or after it fails.
 * Alias parameters are collapsed to one address and one size before anything is drawn. Both paths
 * use the same default avatar composable and the same accessibility text.
 */
package com.telmedor.baozang.app.core.ui.component.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.telmedor.baozang.app.core.ui.R

/**
 * 圆形头像：地址为空、加载中或加载失败时显示默认头像
 *
 * @param url 头像地址；model、imageUrl、uri、imgUrl 为别名
 * @param size 头像尺寸；imageSize 为别名
 */
@Composable
fun Avatar(
    url: String? = null,
    size: Dp = 36.dp,
    modifier: Modifier = Modifier,
    model: String? = null,
    imageUrl: String? = null,
    uri: String? = null,
    imgUrl: String? = null,
    imageSize: Dp? = null,
) {
    // Aliases are tried in declared order and the first non-null one wins. A non-null but blank
    // url therefore still beats model and leads to the default avatar, even if model holds an
    // address.
    val avatarUrl = url ?: model ?: imageUrl ?: uri ?: imgUrl
    // imageSize overrides size only when it is non-null.
    val avatarSize = imageSize ?: size
    // This is resolved once here so the early fallback and the loading or error fallback share the
    // same description.
    val description = stringResource(R.string.default_avatar)
    if (avatarUrl.isNullOrBlank()) {
        DefaultAvatar(avatarSize, description, modifier)
        // Returning early means no image request is built for a missing or blank address.
        return
    }
    // crossfade fades the loaded picture in. The size and circular clip apply to the whole slot,
    // so the fallback content is cropped to the same circle.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(avatarUrl)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier
            .size(avatarSize)
            .clip(CircleShape),
        contentScale = ContentScale.Crop,
    ) {
        // Only Success draws the fetched image; the loading, empty and error states all render the
        // default avatar at the same size.
        when (painter.state) {
            is AsyncImagePainter.State.Success -> SubcomposeAsyncImageContent()
            // 加载中与失败都显示默认头像，避免出现空白
            else -> DefaultAvatar(avatarSize, description)
        }
    }
}

/**
 * 小号头像，用于列表行尾
 */
@Composable
fun SmallAvatar(url: String?) {
    // Fixed 40 dp size with the default modifier.
    Avatar(url = url, size = 40.dp)
}

/**
 * 默认头像：圆形底色上的人像图标
 * @param contentDescription 无障碍描述，为 null 时不朗读
 */
@Composable
fun DefaultAvatar(
    size: Dp,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    // The circular clip comes before the background, so the surfaceVariant fill is round.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        // The icon is inset by a fifth of the size on each side, so a 36 dp avatar gets 7.2 dp of
        // padding and a 21.6 dp icon. The tint is muted to 60% alpha.
        Icon(
            painter = painterResource(R.drawable.ic_my_fill),
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .padding(size / 5),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
        )
    }
}
