/*
 * Draws a full-screen, centered placeholder from resource ids: a faded icon, a title, an optional
 * subtitle and an optional outlined retry button. Each value can be passed under its main name or
 * under one of several alias parameters. The aliases are resolved first into locals that shadow
 * the parameters, so all drawing code below sees only the resolved values. Two previews render the
 * default light look and a dark look with a subtitle.
 */
package com.telmedor.baozang.app.core.ui.component.empty

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.designsystem.theme.AppTheme
import com.telmedor.baozang.app.core.designsystem.theme.CommonIcon
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalXLarge
import com.telmedor.baozang.app.core.designsystem.theme.appTextColors
import com.telmedor.baozang.app.core.designsystem.theme.spacePaddingLarge
import com.telmedor.baozang.app.core.ui.R

@Composable
fun Empty(
    modifier: Modifier = Modifier,
    @StringRes
    message: Int = R.string.empty_error,
    @StringRes
    subtitle: Int?=null,
    @StringRes
    retryButtonText: Int = R.string.click_retry,
    @DrawableRes
    icon: Int = R.drawable.ic_empty_error,
    onRetryClick: (() -> Unit)? = null,
    // 以下为别名
    // message：titleRes、textResId、textRes、data、text、descriptionTextResId
    @StringRes titleRes: Int? = null,
    @StringRes textResId: Int? = null,
    @StringRes textRes: Int? = null,
    @StringRes data: Int? = null,
    @StringRes text: Int? = null,
    @StringRes descriptionTextResId: Int? = null,
    // subtitle：subtitleRes、descResId
    @StringRes subtitleRes: Int? = null,
    @StringRes descResId: Int? = null,
    // retryButtonText：clickActionRes、buttonResId
    @StringRes clickActionRes: Int? = null,
    @StringRes buttonResId: Int? = null,
    // icon：iconRes、imageRes、image、imgResId、imageResId、illustration
    @DrawableRes iconRes: Int? = null,
    @DrawableRes imageRes: Int? = null,
    @DrawableRes image: Int? = null,
    @DrawableRes imgResId: Int? = null,
    @DrawableRes imageResId: Int? = null,
    @DrawableRes illustration: Int? = null,
    // onRetryClick：onClick、onButtonClick
    onClick: (() -> Unit)? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    // The chain checks left to right and the first non-null alias wins. For example, passing
    // titleRes and text uses titleRes. With no alias given, the message default
    // R.string.empty_error is kept.
    val message = titleRes ?: textResId ?: textRes ?: data ?: text ?: descriptionTextResId ?: message
    // Stays null when neither alias nor subtitle is passed, and that null hides the whole subtitle
    // block below.
    val subtitle = subtitleRes ?: descResId ?: subtitle
    val retryButtonText = clickActionRes ?: buttonResId ?: retryButtonText
    val icon = iconRes ?: imageRes ?: image ?: imgResId ?: imageResId ?: illustration ?: icon
    // If all three are null, no button is drawn and retryButtonText goes unused.
    val onRetryClick = onClick ?: onButtonClick ?: onRetryClick
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(spacePaddingLarge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 120dp icon tinted with onSurface at 20% alpha keeps the illustration muted in both
        // light and dark themes.
        CommonIcon(
            icon = icon,
            iconSize = 120.dp,
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
        )
        SpaceVerticalXLarge()
        Text(
            text = stringResource(message),
            style = MaterialTheme.typography.titleLarge
        )
        // The spacer sits inside let, so no gap is left when there is no subtitle.
        subtitle?.let {
            SpaceVerticalSmall()
            Text(
                text = stringResource(it),
                color = appTextColors().tertiary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The resolved handler becomes the button's onClick. The button is at least 200dp wide,
        // with 50dp of horizontal padding.
        onRetryClick?.let {
            SpaceVerticalXLarge()
            val border = BorderStroke( 0.5.dp, MaterialTheme.colorScheme.primary)
            OutlinedButton(onClick = it,
                modifier = Modifier.padding(horizontal = 50.dp).widthIn(min=200.dp),
                border=border) {
                Text(stringResource(retryButtonText))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun EmptyPreview() {
    AppTheme {
        Empty()
    }
}


@Preview
@Composable
fun EmptyPreviewDark(){
    AppTheme (darkTheme = true){
        // Passing a subtitle makes this preview cover the optional subtitle path in the dark
        // theme.
        Empty(subtitle = R.string.empty_error_subtitle)
    }
}
