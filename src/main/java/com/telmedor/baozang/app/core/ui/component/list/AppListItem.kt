/*
 * Builds one settings-style row inside a column: an optional icon or leading content, a weighted
 * title and subtitle block, then optional trailing text, trailing content, check mark and arrow,
 * with an optional divider below. Most slots accept several alias parameters, which are first
 * collapsed into one value each; the layout reads only those resolved values. Dimming and click
 * handling wrap the whole column, so the divider fades and responds to taps together with the row.
 */
package com.telmedor.baozang.app.core.ui.component.list

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.ArrowRightIcon
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceHorizontalXSmall
import com.telmedor.baozang.app.core.designsystem.theme.spaceHorizontalLarge
import com.telmedor.baozang.app.core.designsystem.theme.spaceVerticalMedium
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * 列表项（设置页式的一行）：左侧图标/内容、标题与副标题、右侧文字/内容、右箭头、底部分割线
 *
 * 同一参数的别名：
 * - 标题 [title]：text、headlineText、headline、label、headlineContent、primaryText、headLineText
 * - 副标题 [subtitle]：supportingText、description、desc
 * - 右侧文字 [value]：trailingText
 * - 左侧内容 [leadingContent]：leadContent、startContent、titleContent、labelContent、headContent
 * - 左侧图标 [leadingIcon]：headIcon、labelIcon、leadingIconRes
 * - 右侧内容 [trailingContent]：trailing、first、details、endText、endClick
 * - 右箭头 [showArrow]：showRightIcon
 * - 分割线 [showDivider]：divider、hasDivider、withDivider、showBottomDivider
 * - 垂直内边距 [verticalPadding]：padding
 * - 点击 [onClick]：onContentClick
 *
 * @param leadingIconTint 左侧图标着色；titleColor 为标题图标的着色，作用相同
 * @param labelStartPadding 标题左侧的额外缩进
 * @param checked 为 true 时在右侧显示选中标记，[checkboxSize] 为标记尺寸
 * @param clickable 为 false 时整行不响应点击
 * @param enabled 为 false 时整行半透明且不响应点击
 * @param addSpacer 左侧图标/内容与标题之间是否留间距
 * @param onTrailingTextClick 点击右侧文字的回调
 * @param textAlign 标题对齐方式
 */
@Composable
fun AppListItem(
    title: String? = null,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    value: String? = null,
    @DrawableRes leadingIcon: Int? = null,
    leadingIconTint: Color? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    showArrow: Boolean = true,
    showDivider: Boolean = true,
    verticalPadding: Dp = spaceVerticalMedium,
    horizontalPadding: Dp = spaceHorizontalLarge,
    labelStartPadding: Dp = 0.dp,
    checked: Boolean = false,
    checkboxSize: Dp = 18.dp,
    clickable: Boolean = true,
    enabled: Boolean = true,
    addSpacer: Boolean = true,
    textAlign: TextAlign? = null,
    onClick: (() -> Unit)? = null,
    onTrailingTextClick: (() -> Unit)? = null,
    // 别名
    text: String? = null,
    headlineText: String? = null,
    headline: String? = null,
    label: String? = null,
    headlineContent: String? = null,
    primaryText: String? = null,
    headLineText: String? = null,
    supportingText: String? = null,
    description: String? = null,
    desc: String? = null,
    trailingText: String? = null,
    leadContent: (@Composable () -> Unit)? = null,
    startContent: (@Composable () -> Unit)? = null,
    titleContent: (@Composable () -> Unit)? = null,
    labelContent: (@Composable () -> Unit)? = null,
    headContent: (@Composable () -> Unit)? = null,
    @DrawableRes headIcon: Int? = null,
    @DrawableRes labelIcon: Int? = null,
    @DrawableRes leadingIconRes: Int? = null,
    titleColor: Color? = null,
    trailing: (@Composable () -> Unit)? = null,
    first: (@Composable () -> Unit)? = null,
    details: (@Composable () -> Unit)? = null,
    endText: (@Composable () -> Unit)? = null,
    endClick: (@Composable () -> Unit)? = null,
    showRightIcon: Boolean? = null,
    divider: Boolean? = null,
    hasDivider: Boolean? = null,
    withDivider: Boolean? = null,
    showBottomDivider: Boolean? = null,
    padding: Dp? = null,
    onContentClick: (() -> Unit)? = null,
) {
    // Title aliases are tried in declared order and the first non-null one wins. A non-null empty
    // title still beats text and then hides the headline, because rendering checks for emptiness.
    val headlineValue = title ?: text ?: headlineText ?: headline ?: label ?: headlineContent ?: primaryText
        ?: headLineText
    // Same first-non-null rule for the subtitle.
    val subtitleValue = subtitle ?: supportingText ?: description ?: desc
    val trailingValue = value ?: trailingText
    // Only one leading content lambda survives; any other given alias is dropped.
    val leading = leadingContent ?: leadContent ?: startContent ?: titleContent ?: labelContent ?: headContent
    // The icon and the leading content are resolved separately, so both can appear, with the icon
    // first.
    val icon = leadingIcon ?: headIcon ?: labelIcon ?: leadingIconRes
    // When neither tint is given, the icon later falls back to LocalContentColor.
    val iconTint = leadingIconTint ?: titleColor
    val trailingSlot = trailingContent ?: trailing ?: first ?: details ?: endText ?: endClick
    // showRightIcon is nullable, so it overrides showArrow only when given; showRightIcon = false
    // hides the arrow even though showArrow defaults to true.
    val arrowVisible = showRightIcon ?: showArrow
    // The nullable aliases take precedence over showDivider; for example divider = null,
    // hasDivider = false and showDivider = true produce no divider.
    val dividerVisible = divider ?: hasDivider ?: withDivider ?: showBottomDivider ?: showDivider
    // padding replaces verticalPadding only when non-null; horizontal padding has no alias.
    val rowVerticalPadding = padding ?: verticalPadding
    // onClick wins over onContentClick when both are set.
    val click = onClick ?: onContentClick

    // The alpha drops to 0.5 when disabled. The clickable is added only when a handler exists and
    // both clickable and enabled are true, so a disabled row ignores taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (enabled) 1f else 0.5f)
            .then(
                if (click != null && clickable && enabled) Modifier.clickable(onClick = click) else Modifier
            )
    ) {
        // The divider below reuses the same horizontal padding, so it lines up with the row
        // content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding, vertical = rowVerticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            icon?.let {
                // The icon is 20 dp with no description.
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = iconTint ?: LocalContentColor.current,
                )
                // The gap after the icon depends only on addSpacer.
                if (addSpacer) SpaceHorizontalSmall()
            }
            leading?.let {
                it()
                // The gap after leading content also needs a non-empty title, so leading content
                // without a title gets no gap.
                if (addSpacer && !headlineValue.isNullOrEmpty()) SpaceHorizontalSmall()
            }
            // weight(1f) pushes everything after it to the end of the row, and labelStartPadding
            // shifts the text block further right.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = labelStartPadding)
            ) {
                if (!headlineValue.isNullOrEmpty()) {
                    // The title fills the width only when a textAlign is given, since alignment
                    // has no effect in a box that just wraps the text. It is capped at two lines.
                    AppText(
                        text = headlineValue,
                        modifier = if (textAlign != null) Modifier.fillMaxWidth() else Modifier,
                        type = TextType.PRIMARY,
                        size = TextSize.BODY_LARGE,
                        textAlign = textAlign,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The subtitle is shown under the title whenever it is non-null.
                subtitleValue?.let {
                    AppText(text = it, type = TextType.TERTIARY, size = TextSize.BODY_SMALL)
                }
            }
            trailingValue?.let {
                SpaceHorizontalSmall()
                // onTrailingTextClick goes to the trailing text only, separate from the row's own
                // click.
                AppText(
                    text = it,
                    type = TextType.SECONDARY,
                    size = TextSize.BODY_MEDIUM,
                    onClick = onTrailingTextClick,
                )
            }
            // Custom trailing content follows directly, with no spacer before it.
            trailingSlot?.invoke()
            if (checked) {
                SpaceHorizontalSmall()
                // When checked, a success mark of checkboxSize is drawn in the primary color after
                // the trailing content.
                Icon(
                    painter = painterResource(R.drawable.ic_success_circle),
                    contentDescription = null,
                    modifier = Modifier.size(checkboxSize),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            if (arrowVisible) {
                SpaceHorizontalXSmall()
                // The arrow is always the last item in the row.
                ArrowRightIcon()
            }
        }
        if (dividerVisible) {
            // The divider is inside the column, so it sits beneath the row and shares its dimming
            // and click area.
            WeDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        }
    }
}
