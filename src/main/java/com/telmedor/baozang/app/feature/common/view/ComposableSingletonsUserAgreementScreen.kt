/*
 * Renders a Config's configValue through UserAgreementContentView, passing an empty string when it
 * is null.
 */
package com.telmedor.baozang.app.feature.common.view

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.model.entity.Config

internal val userAgreementContent: @Composable (Config) -> Unit = { data: Config ->
    // UA协议内容展示
    UserAgreementContentView(content = data.configValue ?: "")
}
