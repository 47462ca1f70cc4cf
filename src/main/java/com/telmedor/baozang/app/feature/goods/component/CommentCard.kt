/*
 * Renders one comment as a card: an avatar on the left and, beside it, a column with the author
 * name and optional time, a star rating, the optional text and an optional image grid. CommentCard
 * passes a non-empty pics list to CommentImageGrid, which splits it into rows of three and draws
 * each cell with CommentImageItem. A null nickName falls back to a string resource, while a null
 * createTime, empty content or null or empty pics simply leave their part out. Nothing is
 * remembered between calls; every value comes from the Comment passed in.
 */
package com.telmedor.baozang.app.feature.goods.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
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

@Composable
internal fun CommentCard(
    comment: Comment,
    modifier: Modifier = Modifier,
) {

    Card(
        modifier=modifier.fillMaxWidth()
    ){
        Row(
            modifier= Modifier
                .fillMaxWidth()
                .padding(spacePaddingMedium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            Avatar(
                url = comment.avatarUrl,
                size = 40.dp,
                modifier = Modifier
            )
            SpaceHorizontalMedium()
            // weight(1f) gives this column all the width left after the 40 dp avatar and the
            // spacer, so long text wraps instead of widening the row.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                SpaceBetweenRow{
                    AppText(
                        text = comment.nickName ?: stringResource(R.string.anonymous_user),
                        textType = TextType.PRIMARY,
                        textSize = TextSize.BODY_LARGE
                    )
                    comment.createTime?.let {
                        AppText(
                            text = it,
                            textType = TextType.TERTIARY,
                            textSize = TextSize.BODY_SMALL
                        )
                    }
                }
                SpaceVerticalXSmall()
                // The rating is shown read-only on a fixed scale of 5.
                WeRate(
                    score = comment.starCount,
                    max = 5,
                    size = 16.dp,
                    enabled = false
                )
                SpaceVerticalMedium()
                // The following medium spacer sits inside the branch so that an empty content adds
                // no extra gap before the images.
                if(comment.content.isNotEmpty()) {
                    AppText(
                        text = comment.content,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    SpaceVerticalMedium()
                }
                // takeIf turns an empty list into null, so both a null and an empty list skip the
                // grid.
                comment.pics
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { pics ->
                        CommentImageGrid(
                            images = pics,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

            }
        }
    }
}

@Composable
private fun CommentImageGrid(
    images: List<String>,
    modifier: Modifier = Modifier,
    maxImages: Int = 9,
) {
    // URLs beyond maxImages are dropped without notice; with 11 URLs only the first 9 are kept,
    // which makes three full rows.
    val displayImages = images.take(maxImages)
    val columns = 3

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // With 7 images, chunked(3) gives rows of 3, 3 and 1, and the last row then gets two
        // weighted spacers so its single image stays one third wide.
        displayImages.chunked(columns).forEach { rowImages ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each cell gets an equal weight and a 1:1 aspect ratio, so all cells are square
                // and share the row width evenly after the 8 dp gaps.
                rowImages.forEach { imageUrl ->
                    CommentImageItem(
                        imageUrl = imageUrl,
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                    )
                }

                // Fill the empty cells so a short last row keeps the same cell width
                repeat(columns - rowImages.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun CommentImageItem(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    // clip comes before background so both the fill and the image keep the shapeSmall corners, and
    // the fill shows wherever the image does not cover the cell.
    Box(
        modifier = modifier
            .clip(shapeSmall)
            .background(MaterialTheme.colorScheme.surfaceVariant),
    ) {
        // matchParentSize fills the square box without changing its size, and Crop scales the
        // image to cover the square and trims what overflows.
        NetworkImage(
            imageUrl = imageUrl,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
    }
}
