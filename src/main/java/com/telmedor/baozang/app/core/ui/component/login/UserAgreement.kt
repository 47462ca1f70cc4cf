/*
 * Shows a consent line made of a prefix, a tappable user agreement link, a joining word and a
 * tappable privacy policy link, each as its own AppText. UserAgreement settles the prefix text and
 * picks a centered or start-aligned row, then the private AgreementContent emits the four texts in
 * that fixed order inside the chosen row. The two click callbacks are handed straight to the link
 * texts, and no state is kept between compositions.
 */
package com.telmedor.baozang.app.core.ui.component.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.telmedor.baozang.app.core.designsystem.component.CenterRow
import com.telmedor.baozang.app.core.designsystem.component.StartRow
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize
import com.telmedor.baozang.app.core.ui.component.text.TextType

/**
 * 用户协议和隐私保护指引
 *
 * @param modifier      Modifier 对象，应用于组件的修饰符 (可选)
 * @param prefix        协议前缀文本 (可选，为空时使用默认前缀)
 * @param centerAlignment 是否居中对齐 (可选，默认为 false)
 * @param onUserAgreementClick  点击用户协议回调 (可选，默认为空)
 * @param onPrivacyPolicyClick  点击隐私保护指引回调 (可选，默认为空)
 */
@Composable
fun UserAgreement(
    modifier: Modifier = Modifier,
    // 协议前缀文本
    prefix: String = "",
    // 是否居中对齐
    centerAlignment: Boolean = false,
    // 点击用户协议回调
    onUserAgreementClick: () -> Unit = {},
    // 点击隐私保护指引回调
    onPrivacyPolicyClick: () -> Unit = {}
) {
    // 默认前缀
    val prefixText = prefix.ifEmpty {
        // Only an empty prefix falls back to the resource string; a blank one such as " " is shown
        // as given, so callers who want the default must pass "" or leave it out.
        stringResource(R.string.login_agreement_prefix)
    }
    // 根据 centerAlignment 确定容器类型
    if (centerAlignment) {
        // The same modifier goes to whichever row is built, so size and padding from the caller
        // apply in both modes.
        CenterRow(modifier) {
            // 居中对齐模式：直接在 Row 中显示内容
            AgreementContent(
                prefixText = prefixText,
                onUserAgreementClick = onUserAgreementClick,
                onPrivacyPolicyClick = onPrivacyPolicyClick
            )
        }
    } else {
        StartRow(modifier) {
            // 默认左对齐模式：直接在 Row 中显示内容
            AgreementContent(
                prefixText = prefixText,
                onUserAgreementClick = onUserAgreementClick,
                onPrivacyPolicyClick = onPrivacyPolicyClick
            )
        }
        // Only the start-aligned branch adds this medium vertical gap after the row, so turning
        // centerAlignment on also removes the space that follows.
        SpaceVerticalMedium()
    }
}

/**
 * 协议内容
 *
 * @param prefixText          协议前缀文本
 * @param onUserAgreementClick  点击用户协议回调
 * @param onPrivacyPolicyClick  点击隐私保护指引回调
 */
@Composable
private fun AgreementContent(
    prefixText: String,
    onUserAgreementClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
) {

    // 显示前缀文本
    AppText(
        text = prefixText,
        type = TextType.TERTIARY,
        size = TextSize.BODY_MEDIUM,
    )

    // 显示可点击的用户协议文本
    AppText(
        text = stringResource(com.telmedor.baozang.app.core.ui.R.string.user_agreement),
        type = TextType.LINK,
        size = TextSize.BODY_MEDIUM,
        onClick = onUserAgreementClick
    )

    // 显示"和"字
    AppText(
        text = stringResource(R.string.and),
        type = TextType.TERTIARY,
        size = TextSize.BODY_MEDIUM,
    )

    // 显示可点击的隐私保护指引文本
    AppText(
        text = stringResource(com.telmedor.baozang.app.core.ui.R.string.privacy_policy),
        type = TextType.LINK,
        size = TextSize.BODY_MEDIUM,
        onClick = onPrivacyPolicyClick
    )
}
