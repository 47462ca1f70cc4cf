/*
 * Draws a clickable toggle icon that picks one of two drawables, a matching accessibility
 * description and a tint from its selection state. The alias parameters are folded into selected
 * and onClick first, and the icon, description, modifier and tint are all derived from that
 * result.
 */
package com.telmedor.baozang.app.core.ui.component.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.primary
import com.telmedor.baozang.app.core.designsystem.theme.shapeCircle
import com.telmedor.baozang.app.core.ui.R

/**
 * 選択トグルボタン
 *
 * @param selected 選択状態（checked は別名）
 * @param modifier Modifier
 * @param size ボタンサイズ（デフォルト24dp）
 * @param shape 形状（デフォルト [shapeCircle]）
 * @param selectedIcon 選択済みアイコン
 * @param unselectedIcon 未選択アイコン
 * @param onCheckedChange 押下時のコールバック（押下後の選択状態を受け取る）
 * @param onClick クリック時のコールバック（末尾のラムダで渡せる）
 */
@Composable
fun CheckButton(
    selected: Boolean = false,
    modifier: Modifier = Modifier,
    size: Int = 24,
    shape: Shape = shapeCircle,
    @DrawableRes selectedIcon: Int = R.drawable.ic_success_circle,
    @DrawableRes unselectedIcon: Int = R.drawable.ic_circle,
    checked: Boolean? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // checked は selected の別名、onCheckedChange は押下後の状態を受け取る onClick の別名
    val selected = checked ?: selected
    // A non-null onCheckedChange overrides onClick and receives the negated state, so
    // selected=true calls it with false; the caller must feed that back for the icon to change.
    val onClick = onCheckedChange?.let { { it(!selected) } } ?: onClick
    val icon = if (selected) selectedIcon else unselectedIcon
    val descriptionText = stringResource(if (selected) R.string.selected else R.string.unselected)
    // Clip comes before clickable so the click indication is drawn inside the shape; size is taken
    // as dp, so 24 gives a 24dp box.
    val baseModifier = modifier
        .size(size.dp)
        .clip(shape)
        .clickable(onClick = onClick)

    // Selected uses the fixed primary colour; unselected dims the theme's onSurfaceVariant to 60%
    // opacity.
    CommonIcon(
        modifier = baseModifier,
        icon = icon,
        contentDescription = descriptionText,
        tint = if (selected) primary else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
    )
}
