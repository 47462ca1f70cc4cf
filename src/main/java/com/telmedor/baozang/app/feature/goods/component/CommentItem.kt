/*
 * Renders one review row: a 32 dp avatar, a middle column with the nickname (or an anonymous-user
 * string), a read-only five-star rating and the review text, and a fixed-size thumbnail on the
 * right when the review has pictures. CommentItem builds the row and passes the picture list to
 * CommentImagePreview, which shows only the first picture plus a count badge for the rest. The row
 * is clickable only when a click handler is passed.
 */
package com.telmedor.baozang.app.feature.goods.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Comment
import com.telmedor.baozang.app.core.ui.component.image.Avatar
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.rate.WeRate
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.goods.R

/**
 * 评价内容基础块
 */
@Composable
fun CommentItem(comment: Comment, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    // When onClick is null, clickable is disabled, so the row gets no click feedback. Because
    // padding comes after clickable, the touch area includes the padding.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(spacePaddingMedium)
    ) {
        // 用户头像
        Avatar(imgUrl = comment.avatarUrl, imageSize = 32.dp, modifier = Modifier)
        SpaceHorizontalMedium()
        // weight(1f) gives the text column all the width left after the avatar and the optional 60
        // dp preview, so long text wraps instead of pushing the thumbnail out of the row.
        Column(modifier = Modifier.weight(1f)) {
            // 用户名
            AppText(
                text = comment.nickName ?: stringResource(R.string.anonymous_user),
                type = TextType.PRIMARY,
                size = TextSize.BODY_MEDIUM
            )
            SpaceVerticalXSmall()
            // 评价星级
            WeRate(
                rate = comment.starCount,
                count = 5,
                iconSize = 14.dp,
                enabled = false
            )
            SpaceVerticalXSmall()
            // 评价内容
            if (comment.content.isNotEmpty()) {
                AppText(
                    text = comment.content,
                    modifier = Modifier.fillMaxWidth(),
                    size = TextSize.BODY_MEDIUM
                )
            }
        }
        // 晒图预览
        if (!comment.pics.isNullOrEmpty()) {
            SpaceHorizontalMedium()
            // The non-null assertion holds because the check above excludes null. first() in the
            // preview relies on that same check ruling out an empty list.
            CommentImagePreview(images = comment.pics!!, modifier = Modifier.size(60.dp))
        }
    }
}

@Composable
private fun CommentImagePreview(images: List<String>, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .clip(shapeSmall)
            .background(MaterialTheme.colorScheme.surfaceVariant)
    ) {
        NetworkImage(
            imgUrl = images.first(),
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        // The badge counts the hidden pictures: with 4 pictures the first is shown and the badge
        // reads "+3". A single picture gets no badge.
        if (images.size > 1) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp)
                    .background(Color.Black.copy(alpha = 0.4f), shapeSmall)
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                AppText(
                    text = "+${images.size - 1}",
                    size = TextSize.BODY_SMALL,
                    color = Color.White
                )
            }
        }
    }
}
