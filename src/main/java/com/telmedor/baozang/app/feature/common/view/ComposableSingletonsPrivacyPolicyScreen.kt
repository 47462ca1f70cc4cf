/*
 * Renders a Config's configValue through PrivacyPolicyContentView, passing an empty string when it
 * is null.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.model.entity.Config

internal val privacyPolicyContent: @Composable (Config) -> Unit = { data: Config ->
    PrivacyPolicyContentView(content = data.configValue ?: "")
}
