/*
 * Shows a full-size loading placeholder: a column centered on both axes stacks a loading
 * indicator, a small vertical gap and a localized loading label, and it fills whatever space its
 * parent gives.
 */
package com.telmedor.baozang.app.core.ui.component.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalSmall
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

@Composable
fun PageLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The indicator uses the theme's onSurface color at 60 percent alpha, so it appears softer
        // than full-strength text on the surface.
        MiLoadingMobile(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
        SpaceVerticalSmall()
        AppText(stringResource(R.string.loading), textSize = TextSize.BODY_MEDIUM)
    }
}
