/*
 * Button set built on one private AppButtonContent. AppButton, AppButtonBordered and
 * AppButtonFixed only pick a style, size, shape and enabled or loading flags, while private
 * extensions map ButtonType to a color and ButtonSize to height, horizontal padding and text size.
 * CircleIconButton is separate and draws a white icon on a translucent black circle.
 */
package com.telmedor.baozang.app.core.ui.component.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.colorDanger
import com.telmedor.baozang.app.core.designsystem.theme.colorPurple
import com.telmedor.baozang.app.core.designsystem.theme.colorSuccess
import com.telmedor.baozang.app.core.designsystem.theme.colorWarning
import com.telmedor.baozang.app.core.designsystem.theme.shapeSmall
import com.telmedor.baozang.app.core.ui.component.loading.WeLoading
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/**
 * 種類ごとの色
 */
@Composable
private fun ButtonType.color(): Color = when (this) {
    // LINK uses the primary color like DEFAULT; what sets it apart is that AppButtonContent drops
    // its background.
    ButtonType.DEFAULT, ButtonType.LINK -> MaterialTheme.colorScheme.primary
    ButtonType.SUCCESS -> colorSuccess
    ButtonType.WARNING -> colorWarning
    ButtonType.DANGER -> colorDanger
    ButtonType.PURPLE -> colorPurple
}

/** サイズごとの高さ */
private val ButtonSize.height: Dp
    get() = when (this) {
        // The height also fixes the Box height, e.g. MINI is a 30dp button with 12dp side padding
        // and small text.
        ButtonSize.MEDIUM -> 44.dp
        ButtonSize.SMALL -> 36.dp
        ButtonSize.MINI -> 30.dp
    }

/** サイズごとの左右の余白 */
private val ButtonSize.horizontalPadding: Dp
    get() = when (this) {
        ButtonSize.MEDIUM -> 24.dp
        ButtonSize.SMALL -> 16.dp
        ButtonSize.MINI -> 12.dp
    }

/** サイズごとの文字サイズ */
private val ButtonSize.textSize: TextSize
    get() = when (this) {
        ButtonSize.MEDIUM -> TextSize.BODY_LARGE
        ButtonSize.SMALL -> TextSize.BODY_MEDIUM
        ButtonSize.MINI -> TextSize.BODY_SMALL
    }

/** 形状 */
private val ButtonShape.shape: Shape
    get() = when (this) {
        ButtonShape.SQUARE -> shapeSmall
        ButtonShape.ROUND -> CircleShape
    }

/**
 * 共通ボタン
 *
 * @param text ボタンの文字
 * @param onClick クリック時のコールバック
 * @param modifier Modifier
 * @param type 色の種類（LINK は背景なしの文字ボタン）
 * @param style 背景（塗り / 枠線 / グラデーション）
 * @param size サイズ
 * @param enabled 押せるかどうか（無効時は半透明）
 * @param loading 読み込み中（スピナーを表示し、クリックを受け付けない）
 */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.DEFAULT,
    style: ButtonStyle = ButtonStyle.FILLED,
    size: ButtonSize = ButtonSize.MEDIUM,
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    // AppButton always uses the ROUND shape; only AppButtonFixed lets callers choose SQUARE.
    AppButtonContent(text, onClick, modifier, type, style, size, ButtonShape.ROUND.shape, enabled, loading)
}

/**
 * 枠線ボタン（[ButtonStyle.OUTLINED] の [AppButton]）
 */
@Composable
fun AppButtonBordered(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ButtonType = ButtonType.DEFAULT,
    size: ButtonSize = ButtonSize.MEDIUM,
    enabled: Boolean = true,
) {
    // Bordered buttons never show the loading spinner.
    AppButtonContent(text, onClick, modifier, type, ButtonStyle.OUTLINED, size, ButtonShape.ROUND.shape, enabled, false)
}

/**
 * 固定幅ボタン（下部バーの決定ボタンなど）
 *
 * @param buttonStyle 背景（style の別名）
 * @param buttonSize サイズ（size の別名）
 * @param shape 形状
 */
@Composable
fun AppButtonFixed(
    text: String,
    onClick: () -> Unit,
    type: ButtonType = ButtonType.DEFAULT,
    size: ButtonSize? = null,
    buttonStyle: ButtonStyle = ButtonStyle.FILLED,
    buttonSize: ButtonSize? = null,
    shape: ButtonShape = ButtonShape.ROUND,
) {
    // Width is fixed at 110dp, no modifier is accepted and the button is always enabled. size wins
    // over buttonSize, and with neither it is MEDIUM.
    AppButtonContent(
        text = text,
        onClick = onClick,
        modifier = Modifier.width(110.dp),
        type = type,
        style = buttonStyle,
        size = size ?: buttonSize ?: ButtonSize.MEDIUM,
        shape = shape.shape,
        enabled = true,
        loading = false,
    )
}

/**
 * Draws all three text buttons. A disabled button is dimmed to 50% alpha as a whole, background
 * included, while a loading button keeps full opacity but ignores clicks.
 */
@Composable
private fun AppButtonContent(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    type: ButtonType,
    style: ButtonStyle,
    size: ButtonSize,
    shape: Shape,
    enabled: Boolean,
    loading: Boolean,
) {
    val color = type.color()
    // LINK は背景も枠線もない文字だけのボタン
    val background: Modifier = when {
        // LINK is checked first, so its style is ignored; any style other than FILLED and GRADIENT
        // gets the 1dp border.
        type == ButtonType.LINK -> Modifier
        style == ButtonStyle.FILLED -> Modifier.background(color, shape)
        // The gradient runs left to right, from the color at 75% alpha to the full color.
        style == ButtonStyle.GRADIENT -> Modifier.background(
            Brush.horizontalGradient(listOf(color.copy(alpha = 0.75f), color)), shape
        )
        else -> Modifier.border(BorderStroke(1.dp, color), shape)
    }
    // Text and spinner take the type color on link or outlined buttons, and white on filled or
    // gradient ones.
    val contentColor = if (type == ButtonType.LINK || style == ButtonStyle.OUTLINED) color else Color.White
    // クリップしてからクリックを付けるので、リップルは形状の内側に収まる
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = size.height)
            .height(size.height)
            .alpha(if (enabled) 1f else 0.5f)
            .clip(shape)
            .then(background)
            .clickable(enabled = enabled && !loading, role = Role.Button, onClick = onClick)
            .padding(PaddingValues(horizontal = size.horizontalPadding)),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The spinner is added before the text, which stays visible while loading.
            if (loading) {
                WeLoading(size = 16.dp, color = contentColor)
                SpaceHorizontalXSmall()
            }
            // maxLines = 1 keeps long labels on one line inside the fixed height.
            AppText(
                text = text,
                color = contentColor,
                size = size.textSize,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
        }
    }
}

/**
 * 丸いアイコンボタン（半透明の背景）。スクロールに合わせて [scale] で拡大縮小できる
 *
 * @param iconRes アイコン（resId は別名）
 * @param scale ボタン全体の拡大率
 * @param iconSize アイコンのサイズ
 */
@Composable
fun CircleIconButton(
    onClick: () -> Unit,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes resId: Int? = null,
    scale: Float = 1f,
    iconSize: Dp = 20.dp,
) {
    // iconRes wins over resId; with neither, nothing is drawn and the function returns.
    val icon = iconRes ?: resId ?: return
    // scale only changes drawing, so the button keeps its 36dp layout size and neighbors do not
    // move as it scales.
    Box(
        modifier = Modifier
            .scale(scale)
            .size(36.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = Color.White,
        )
    }
}
