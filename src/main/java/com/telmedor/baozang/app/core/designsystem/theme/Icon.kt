/*
 * Draws drawable resources as tinted Material icons through CommonIcon. CommonIcon accepts several
 * alias parameters for the same resource, size and tint, and resolves each group by taking the
 * first non-null value. The arrow helpers call it with fixed resources, sizes and tints.
 */
package com.telmedor.baozang.app.core.designsystem.theme

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.R

/**
 * 通用图标：按资源 id 绘制一个着色图标
 * @param resId 图标资源；iconRes、drawable、id、res、iconResId、icon 为同一参数的别名
 * @param size 图标尺寸；iconSize 为别名
 * @param tint 着色，默认当前内容色；tintColor 为别名
 */
@Composable
fun CommonIcon(
    modifier: Modifier = Modifier,
    @DrawableRes resId: Int? = null,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes drawable: Int? = null,
    @DrawableRes id: Int? = null,
    @DrawableRes res: Int? = null,
    @DrawableRes iconResId: Int? = null,
    @DrawableRes icon: Int? = null,
    size: Dp? = null,
    iconSize: Dp? = null,
    tint: Color? = null,
    tintColor: Color? = null,
    contentDescription: String? = null,
) {
    // Aliases are tried in the listed order, so resId = A with icon = B draws A. When all seven
    // are null, the early return emits nothing.
    val resource = resId ?: iconRes ?: drawable ?: id ?: res ?: iconResId ?: icon ?: return
    // size takes precedence over iconSize; if neither is given, dp stays null.
    val dp = size ?: iconSize
    // Tint falls back through tint, then tintColor, then the LocalContentColor of the surrounding
    // scope.
    Icon(
        painter = painterResource(resource),
        contentDescription = contentDescription,
        // 未给尺寸时沿用 modifier 的尺寸，modifier 也未给时为 Icon 的默认 24dp
        modifier = if (dp != null) modifier.size(dp) else modifier,
        tint = tint ?: tintColor ?: LocalContentColor.current,
    )
}

/**
 * 返回图标（左箭头），用于顶部栏的导航按钮
 */
@Composable
fun ArrowLeftIcon() {
    // Fixed at 24.dp and tinted with the surrounding content colour.
    CommonIcon(resId = R.drawable.ic_left, size = 24.dp, contentDescription = "返回")
}

/** 同 [ArrowLeftIcon] */
@Composable
fun BackIcon() = ArrowLeftIcon()

/**
 * 右箭头，用于可点击列表项的尾部
 */
@Composable
fun ArrowRightIcon() {
    // Drawn at 16.dp and tinted with onSurface at 40% alpha. With no contentDescription,
    // accessibility services treat it as decorative.
    CommonIcon(
        resId = R.drawable.ic_right,
        size = 16.dp,
        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
    )
}
