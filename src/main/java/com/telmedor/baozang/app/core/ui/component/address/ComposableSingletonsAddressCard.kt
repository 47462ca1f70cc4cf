/*
 * Holds two RowScope composable lambdas with the same content: the localized "address not
 * selected" text at large title size, followed by a right-arrow icon.
 */
package com.telmedor.baozang.app.core.ui.component.address

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.telmedor.baozang.app.core.designsystem.theme.ArrowRightIcon
import com.telmedor.baozang.app.core.ui.R
import com.telmedor.baozang.app.core.ui.component.text.AppText
import com.telmedor.baozang.app.core.ui.component.text.TextSize

/**
 * Shared row content shown when no address has been selected.
 */
internal object ComposableSingletonsAddressCard {
    /**
     * Each lambda is a val on an object, so each exists as one instance that is reused rather than
     * built anew on every use; it draws into the RowScope of whichever row invokes it.
     */
    internal val lambda1485265238: @Composable (RowScope.() -> Unit) = {
        AppText(
            stringResource(R.string.address_not_selected),
            textSize = TextSize.TITLE_LARGE,
        )
        ArrowRightIcon()
    }

    internal val lambda2051676233: @Composable (RowScope.() -> Unit) = {
        AppText(
            stringResource(R.string.address_not_selected),
            textSize = TextSize.TITLE_LARGE,
        )
        ArrowRightIcon()
    }
}
