/*
 * Draws a card describing one treasure: a header with icon and name, a circular item image with an
 * animated glint and a status pill, then a panel of labelled detail rows. TreasureBuryInfoCard
 * only stacks Header, ImageSection and InfoSection in that order, each reading the same Treasure
 * with no shared state. ImageSection owns the looping glint through ShineEffect, and InfoSection
 * builds its rows from InfoItem and StarItem. Missing treasure fields fall back to empty text, a
 * placeholder emoji or a price of zero, so a sparse Treasure still renders.
 */
package com.telmedor.baozang.app.core.ui.component.treasure

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingMedium
import com.telmedor.baozang.app.core.model.entity.Treasure
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.image.NetworkImage
import com.telmedor.baozang.app.core.ui.component.rate.WeRate

@Composable
fun TreasureBuryInfoCard(treasure: Treasure, modifier: Modifier = Modifier) {
    val cardShape = RoundedCornerShape(30.dp)
    // The container is transparent so that the dark fill drawn by the background modifier below,
    // clipped to the same 30dp corners, is what shows inside the border.
    val cardColors = CardDefaults.cardColors(
        containerColor = Color.Transparent,
    )
    val cardBorder = BorderStroke(
        1.dp, Color(0xFF6496FF).copy(alpha = 0.3f)
    )

    // The padding is applied before the background, so the dark fill starts inside the outer
    // margin rather than under it.
    Card(
        modifier = modifier
            .padding(spacePaddingMedium)
            .fillMaxWidth()
            .background(
                Color(0xFF0A0F2B),
                RoundedCornerShape(30.dp)
            ),
        shape = cardShape,
        colors = cardColors,
        border = cardBorder,
    ) {
        Box(modifier = Modifier.padding(20.dp)) {
            Column {
                Header(treasure = treasure)

                SpaceVerticalXLarge()

                ImageSection(treasure = treasure)

                SpaceVerticalXLarge()

                InfoSection(treasure = treasure)
            }
        }
    }
}

@Composable
private fun Header(treasure: Treasure) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An icon that is null or the literal text "null" shows the gem emoji instead of printing
        // the word.
        Text(
            text = if (treasure.icon == null || treasure.icon == "null") "💎" else treasure.icon ?: "",
            modifier = Modifier.padding(end = 15.dp),
            fontSize = 20.sp
        )
        // The weight lets the name take all width left after the icon, so a long name wraps
        // instead of pushing the row wider.
        Text(
            text = if (treasure.name == null || treasure.name == "null") "" else treasure.name ?: "",
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
    }

    // The divider sits outside the Row, so it spans the full width under the header, below the
    // row's 20dp bottom padding.
    WeDivider(color = Color(0xFF6496FF).copy(alpha = 0.3f))
}

@Composable
private fun RarityBadge(rarity: String, text: String) {
    // Any rarity other than the three matched strings, including different casing, falls through
    // to grey.
    val color = when (rarity) {
        "legendary" -> Color(0xFFFFC107)
        "epic" -> Color(0xFF9C27B0)
        "rare" -> Color(0xFF2196F3)
        else -> Color(0xFF9E9E9E)
    }

    // The pill uses the same hue at 30% alpha, so the bold text in full colour stays readable on
    // it.
    val bgColor = color.copy(alpha = 0.3f)
    Box(
        modifier = Modifier
            .background(bgColor, RoundedCornerShape(30.dp))
            .padding(horizontal = 20.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun ImageSection(treasure: Treasure) {
    // A status of exactly 2 picks green and the first status text; every other value, including
    // unset ones, picks the light blue and the second text.
    val isUnburied = treasure.status == 2
    val color = if (isUnburied) {
        Color(0xFF4CAF50)
    } else {
        Color(0xFF29B6F6)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clip comes first, so the image and the rotating glint drawn as children are cut to
        // the 160dp circle.
        Box(
            modifier = Modifier
                .size(160.dp)
                .clip(CircleShape)
                .background(Color(0xFF29B6F6).copy(alpha = 0.2f))
                .border(3.dp, color.copy(alpha = 0.5f), CircleShape)
                .shadow(60.dp, CircleShape, spotColor = color.copy(alpha = 0.3f))
        ) {
            // The image fills 80% of the circle, leaving a 16dp ring of the tinted background
            // between it and the border.
            NetworkImage(
                treasure.sku?.image,
                modifier = Modifier
                    .fillMaxSize(0.8f)
                    .align(Alignment.Center)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )

            // Declared after the image so it draws on top of it.
            ShineEffect()
        }

        Spacer(modifier = Modifier.height(15.dp))

        // The pill background and the text colour below are both chosen from isUnburied, so they
        // always agree.
        Box(
            modifier = Modifier
                .background(
                    if (isUnburied) Color(0xFF4CAF50).copy(alpha = 0.2f)
                    else Color(0xFF29B6F6).copy(alpha = 0.2f),
                    RoundedCornerShape(30.dp)
                )
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(
                text = if (isUnburied) "未挖掘" else "已挖掘",
                color = if (isUnburied) Color(0xFF4CAF50) else Color(0xFF29B6F6),
                fontSize = 15.sp
            )
        }
    }
}

@Composable
private fun ShineEffect() {
    // Both animations share this transition, which keeps running for as long as ShineEffect stays
    // in composition.
    val transition = rememberInfiniteTransition()
    // One full turn every 3000ms at constant speed; without a repeat mode it jumps from 360 back
    // to 0, which looks seamless because the angles match.
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3000, easing = LinearEasing)
        )
    )

    // Reverse mode makes the alpha go 0.1 to 0.5 and back, so one bright-dim cycle also lasts
    // 3000ms, in step with one rotation.
    val alpha by transition.animateFloat(
        initialValue = 0.1f,
        targetValue = 0.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The rotation is applied to the Box, so the Canvas draws a fixed wedge and the Box turns it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .rotate(rotation)
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize()
        ) {
            // 绘制光晕效果
            val center = Offset(size.width / 2, size.height / 2)
            // In the 160dp circle this is 80dp, so the wedge reaches the edge of the clipped image
            // area.
            val radius = size.minDimension / 2

            // 绘制扇形（模拟光晕）
            drawArc(
                color = Color(0xFF29B6F6).copy(alpha = alpha),
                startAngle = -45f,
                sweepAngle = 90f,
                useCenter = true,
                topLeft = Offset(center.x - radius, center.y - radius),
                size = Size(radius * 2, radius * 2),
            )
            // 绘制外圈发光边缘
            drawArc(
                color = Color.White.copy(alpha = alpha * 0.4f),
                startAngle = -45f,
                sweepAngle = 90f,
                useCenter = true,
                topLeft = Offset(center.x - radius, center.y - radius),
                size = Size(radius * 2, radius * 2),
                style = Stroke(width = 8.dp.toPx())
            )
        }
    }
}

@Composable
private fun InfoSection(treasure: Treasure) {
    // The padding is applied after the background, so it spaces the rows inside the translucent
    // panel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1E285A).copy(alpha = 0.5f), RoundedCornerShape(20.dp))
            .padding(horizontal = 20.dp, vertical = 10.dp)
    ) {
        InfoItem("宝藏编码", treasure.tcode ?: "")
        InfoItem("创建时间", treasure.createTime ?: "")
        InfoItem("宝藏标的", treasure.spu?.title ?: "")
        // The empty label leaves a blank 70dp column, so the attribute text reads as a
        // continuation of the row above.
        InfoItem("", treasure.sku?.attrValue ?: "")
        // A missing price becomes 0f, which StarItem maps to a single star.
        StarItem("宝藏价值", treasure.sku?.salePrice ?: 0f)
        InfoItem("探寻次数", "${treasure.count}")
        InfoItem("机会率", treasure.chanceText())

    }
}

@Composable
private fun InfoItem(label: String, value: String, valueColor: Color = Color.White) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 70dp width lines labels up across rows; SpaceBetween pushes the value to the
        // right edge.
        Text(
            text = label,
            modifier = Modifier.width(70.dp),
            color = Color(0xFF81D4FA),
            fontSize = 15.sp
        )
        Text(
            text = value,
            color = valueColor,
            fontSize = 15.sp,
            textAlign = TextAlign.Right
        )
    }
}

@Composable
private fun StarItem(label: String, price: Float = 0f) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier.width(70.dp),
            color = Color(0xFF81D4FA),
            fontSize = 15.sp
        )

        // toInt truncates toward zero, so 100.9 gives 100 and one star, 150 gives two and 401
        // gives five. Any negative value matches none of the ranges and also gives five.
        val level = when (price.toInt()) {
            in 0..100  -> 1
            in 101..200 -> 2
            in 201..300 -> 3
            in 301..400 -> 4
            else       -> 5
        }
        WeRate(rating = level, size = 22.dp)
    }
}
