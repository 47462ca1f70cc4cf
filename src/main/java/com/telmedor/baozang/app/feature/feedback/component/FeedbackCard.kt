/*
 * Renders one feedback entry as a Material 3 card. The card shows a header with type and status
 * tags and the creation time, then the content text, an optional image grid and an optional
 * customer-service reply panel. FeedbackCard reads the Feedback entity and passes its image list
 * to FeedbackImageGrid. The grid splits the list into rows of three and hands each cell to
 * FeedbackImageItem, which loads it through NetworkImage. No state is held, so the output depends
 * only on the parameters.
 */
package com.telmedor.baozang.app.feature.feedback.component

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.component.SpaceBetweenRow
import com.telmedor.baozang.app.core.designsystem.theme.AppTheme
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeMedium
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Feedback
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.tag.Tag
import com.telmedor.baozang.app.core.ui.component.tag.TagSize
import com.telmedor.baozang.app.core.ui.component.tag.TagType
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType
import com.telmedor.baozang.app.feature.feedback.R

/**
 * 意见反馈列表项卡片
 * 展示类型标签、状态标签、时间、内容、图片及客服回复
 *
 * @param feedback 反馈数据
 * @param typeName 类型显示名称
 * @param onClick 点击回调，卡片当前未使用
 */
@Composable
fun FeedbackCard(
    modifier: Modifier = Modifier,
    feedback: Feedback,
    typeName: String = feedback.type.toString(),
    onClick: () -> Unit = {}
) {

    // The caller's modifier is applied only to the card; every inner layout starts from a fresh
    // Modifier.
    Card(modifier = modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacePaddingMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 头部：类型标签 + 状态标签
            SpaceBetweenRow(modifier = Modifier.fillMaxWidth()) {
                // Left-hand group of the header; SpaceBetweenRow pushes the time text to the
                // opposite end. A null createTime is shown as an empty string, so the row keeps
                // its layout.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spaceHorizontalSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // typeName defaults to feedback.type.toString(). If the caller supplies no
                    // name, the tag shows the raw numeric code, for example "1".
                    Tag(
                        text = typeName,
                        type = TagType.PRIMARY,
                        size = TagSize.SMALL
                    )
                    // Only a status of exactly 1 counts as processed and gets a SUCCESS tag. Any
                    // other value, including 0 or an unexpected code, gets the unprocessed text
                    // and a WARNING tag. The text and the tag type test the same condition, so
                    // they always agree.
                    Tag(
                        text = if (feedback.status == 1) {
                            stringResource(R.string.status_processed)
                        } else {
                            stringResource(R.string.status_unprocessed)
                        },
                        type = if (feedback.status == 1) TagType.SUCCESS else TagType.WARNING,
                        size = TagSize.SMALL
                    )
                }

                // 时间
                AppText(
                    text = feedback.createTime ?: "",
                    type = TextType.SECONDARY,
                    size = TextSize.BODY_SMALL
                )
            }

            SpaceVerticalMedium()

            // 反馈内容
            AppText(
                text = feedback.content,
                modifier = Modifier.fillMaxWidth()
            )

            // 图片网格
            feedback.images?.takeIf { it.isNotEmpty() }?.let { images ->
                SpaceVerticalMedium()
                // Reached only when images is non-null and non-empty, so an empty list adds
                // neither the spacer nor an empty grid.
                FeedbackImageGrid(
                    images = images,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // 客服回复
            feedback.remark?.takeIf { it.isNotEmpty() }?.let { remark ->
                SpaceVerticalMedium()
                // The padding comes after background in the chain, so the surfaceVariant tint also
                // covers the padded area around the reply.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.surfaceVariant,
                            shape = shapeSmall
                        )
                        .padding(spacePaddingMedium)
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        AppText(
                            text = stringResource(R.string.customer_service_reply),
                            type = TextType.SECONDARY,
                            size = TextSize.BODY_SMALL
                        )
                        SpaceVerticalSmall()
                        // The remark here is the non-empty value from takeIf; a null or empty
                        // remark skips the whole panel.
                        AppText(
                            text = remark,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}

/**
 * 反馈图片网格
 */
@Composable
private fun FeedbackImageGrid(
    images: List<String>,
    modifier: Modifier = Modifier,
    maxImages: Int = 9
) {
    // At most maxImages URLs are kept, and the rest are dropped without notice. With 11 URLs and
    // the default of 9, three full rows are shown.
    val displayImages = images.take(maxImages)
    // chunked(3) yields rows of up to three items. For example, 5 images give rows of 3 and 2.
    val rows = displayImages.chunked(3)

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        rows.forEach { rowImages ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each image gets weight 1 and aspect ratio 1, so every cell is a square about a
                // third of the row width, minus the 8dp gaps.
                rowImages.forEach { imageUrl ->
                    FeedbackImageItem(
                        imageUrl = imageUrl,
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                    )
                }
                // 填充空白占位保持均匀分布
                repeat(3 - rowImages.size) {
                    // Equal-weight spacers fill the missing slots of a short last row, so those
                    // images keep the width of a full-row cell. Two images get one spacer, and a
                    // full row repeats zero times.
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * 单张反馈图片
 */
@Composable
private fun FeedbackImageItem(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    // The clip shape is applied around the cell, and Crop scales the picture to fill the square,
    // trimming any overflow instead of letterboxing.
    NetworkImage(
        imageUrl = imageUrl,
        modifier = modifier.clip(shapeMedium),
        contentScale = ContentScale.Crop
    )
}

@Composable
@Preview
fun FeedbackCardPreview() {
    AppTheme {
        // Sample data is a processed entry with two images and a reply, so every optional section
        // of the card appears in the preview.
        FeedbackCard(
            feedback = Feedback(
                id = 1,
                userId = "1",
                type = 1,
                content = "希望能增加搜索变电站的高级筛选功能需求~",
                images = listOf("/images/feedback/1.png", "/images/feedback/2.png"),
                status = 1,
                remark = "感谢您的建议，我们已采纳，计划在下一版本中上线~",
                createTime = "26-06-02 12:15:08",
            ),
            typeName = "应用反馈"
        )
    }
}
