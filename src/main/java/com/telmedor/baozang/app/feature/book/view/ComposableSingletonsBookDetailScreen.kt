/*
 * Keeps three composable lambdas as singleton fields: two vertical spacers for lazy-list items and
 * a gray label for a row. Each is built once when the object loads, so every read returns the same
 * instance.
 */
package com.telmedor.baozang.app.feature.book.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telmedor.baozang.app.core.ui.component.text.AppText
import androidx.compose.foundation.layout.RowScope

object ComposableSingletonsBookDetailScreen {
    @kotlin.jvm.JvmField
    val `lambda-1852310337`: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }

    /**
     * Same spacer as the one above, but 120 dp tall.
     */
    @kotlin.jvm.JvmField
    val `lambda-424371719`: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(120.dp)) }

    @kotlin.jvm.JvmField
    val `lambda-1407856289`: @Composable RowScope.() -> Unit = { AppText("联系我", color = Color.Gray) }
}
