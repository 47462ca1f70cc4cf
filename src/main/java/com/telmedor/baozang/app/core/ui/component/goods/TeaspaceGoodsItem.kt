/*
 * Renders one Shop as a card: TeaspaceGoodsCard wraps TeaspaceGoodsItem in a Card and animates it
 * out when the shop's id is in deletingSkuIds. TeaspaceGoodsItem lays out an image beside a column
 * of name, district, tags and a divider. A tap on the row passes the shop id, as a string, up
 * through onSkuClick.
 */
package com.telmedor.baozang.app.core.ui.component.goods

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.model.entity.Shop
import com.telmedor.baozang.app.core.ui.component.badge.WeBadge
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * The caller owns deletingSkuIds. Once data.id is added to it, the item slides left by its own
 * full width while fading over 300 ms. AnimatedVisibility then drops it from composition when the
 * exit ends.
 */
@Composable
fun TeaspaceGoodsCard(
    modifier: Modifier = Modifier,
    data: Shop,
    deletingSkuIds: Set<Long> = emptySet(),
    onGoodsClick: (Long) -> Unit = {},
    onSkuClick: (String) -> Unit = {},
    onQuantityChanged: (Long, Int) -> Unit = { _, _ -> },
    enableQuantityStepper: Boolean = true,
    itemSelectSlot: (@Composable (Shop) -> Unit)? = null,
    itemActionSlot: (@Composable (Shop) -> Unit)? = null
) {
    Card(
        modifier = modifier,
    ) {
        SpaceVerticalMedium()

        // Items being deleted slide out to the left while fading
        val isVisible = !deletingSkuIds.contains(data.id)
        // With the default empty set the item is always visible. For a 360 px wide item,
        // targetOffsetX ends at -360.
        AnimatedVisibility(
            visible = isVisible,
            exit = slideOutHorizontally(
                animationSpec = tween(300),
                targetOffsetX = { -it }
            ) + fadeOut(
                animationSpec = tween(300)
            )
        ) {
            TeaspaceGoodsItem(
                data = data,
                onClick = onSkuClick,
                enableQuantityStepper = enableQuantityStepper
            )
        }
    }
}

@Composable
fun TeaspaceGoodsItem(
    modifier: Modifier = Modifier,
    data: Shop,
    onClick: (String) -> Unit = {},
    onQuantityChanged: (Int) -> Unit = {},
    enableQuantityStepper: Boolean = true,
    selectSlot: (@Composable () -> Unit)? = null,
    actionSlot: (@Composable () -> Unit)? = null
) {
    // Modifier order matters here. Clickable comes before padding, so the whole padded area takes
    // taps. Background comes after padding, so it only fills the area inside the large padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(data.id.toString()) }
            .padding(
                start = spacePaddingLarge,
                top = spacePaddingLarge,
                end = spacePaddingLarge,
                bottom = spacePaddingLarge,
            )
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {


        // The image is a fixed 90 dp tall and crossfades in, clipped to the small shape.
        NetworkImage(
            data.primaryImage,
            height = 90.dp,
            crossfade = true,
            shape = shapeSmall
        )

        SpaceHorizontalMedium()

        // weight(1f) gives this column whatever width the image and spacer leave.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null name or district shows as an empty string, so the text slots and their
            // spacing stay in place.
            AppText(
                data.name ?: "",
                textType = TextType.PRIMARY,
                style = MaterialTheme.typography.bodyLarge
            )
            SpaceVerticalSmall()
            AppText(
                data.district ?: "",
                textType = TextType.SECONDARY,
                style = MaterialTheme.typography.bodySmall
            )

            SpaceVerticalSmall()
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // A null tagList() draws no badges. Otherwise each tag gets a 20 dp badge and a
                // small spacer, so three tags give three spacers, including one after the last.
                data.tagList()?.forEach { tag->
                    WeBadge(
                        tag,
                        height = 20.dp,
                        backgroundColor = Color.DarkGray,
                        contentAlignment = Alignment.Center
                    )
                    SpaceHorizontalSmall()
                }
            }

            // The divider sits inside the text column, so it spans only the column's width and not
            // the image.
            WeDivider(color = Color.Gray)
            SpaceVerticalMedium()
        }
    }
}
