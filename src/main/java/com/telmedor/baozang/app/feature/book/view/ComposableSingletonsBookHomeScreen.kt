/*
 * Keeps four composable lambdas as singleton fields for a home screen. Two of them emit nothing.
 * The other two are card bodies that show a centered label in black at 80 percent opacity. Each is
 * created once when the object loads and reused on every read.
 */
package com.telmedor.baozang.app.feature.book.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.telmedor.baozang.app.core.ui.component.text.AppText

object ComposableSingletonsBookHomeScreen {
    @kotlin.jvm.JvmField
    val `lambda-1759583341`: @Composable () -> Unit = {
    }

    @kotlin.jvm.JvmField
    val lambda1831987698: @Composable () -> Unit = {
    }

    /**
     * fillMaxSize followed by wrapContentSize makes the text take the whole card area, then
     * centers its measured size inside it.
     */
    @kotlin.jvm.JvmField
    val shareBookCardContent: @Composable ColumnScope.() -> Unit = {
        AppText(
            text = "分享图书",
            modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center),
            color = Color.Black.copy(alpha = 0.8f),
            textAlign = TextAlign.Center,
        )
    }

    @kotlin.jvm.JvmField
    val myBooksCardContent: @Composable ColumnScope.() -> Unit = {
        AppText(
            text = "我的图书",
            modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center),
            color = Color.Black.copy(alpha = 0.8f),
            textAlign = TextAlign.Center,
        )
    }
}
