/*
 * Renders one mini program as a clickable column, with a circular network image on top and its
 * name below. When badgeCount is positive, the image is wrapped in an error-colored badge at its
 * top end showing that count. The click handler and vertical padding apply to the whole column, so
 * a tap on the image, the label or the padding calls onClick.
 */
package com.telmedor.baozang.app.core.ui.component.miniprogram

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.model.entity.MiniProgram
import com.telmedor.baozang.app.core.ui.component.badge.WeBadge
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/**
 * The size parameter sets only the image's side length (24 dp by default), while the badge stays
 * fixed at 16 dp.
 */
@Composable
fun MiniProgramItem(
    modifier: Modifier,
    size: Dp = 24.dp,
    program: MiniProgram,
    onClick: () -> Unit = {}
) {
    // Because clickable comes before padding, the padded area also responds to taps.
    Column(
        modifier = modifier
                .clickable(onClick = onClick)
                .padding(vertical = spaceVerticalMedium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A zero or negative count shows no badge, and a badgeCount of 3 displays "3".
        if (program.badgeCount > 0) {
            WeBadge(
                content = program.badgeCount.toString(),
                size = 16.dp,
                color = MaterialTheme.colorScheme.error,
                alignment = Alignment.TopEnd
            ) {
                NetworkImage(
                    url = program.image,
                    modifier = Modifier.size(size),
                    placeholderColor = Color.LightGray,
                    clipShape = CircleShape
                )
            }
        } else {
            // This is the same image as in the badged branch, shown without the wrapper.
            NetworkImage(
                url = program.image,
                modifier = Modifier.size(size),
                placeholderColor = Color.LightGray,
                clipShape = CircleShape
            )
        }

        SpaceVerticalSmall()
        // A null name renders as an empty string, so the label slot and spacing remain.
        AppText(
            text = program.name ?: "",
            size = TextSize.BODY_MEDIUM
        )
    }
}
