/*
 * Holds composable lambdas, created once, that tab components can pass as slot content: one draws
 * nothing and four each draw a WeDivider. The private values are read only through the public
 * getters, and each getter returns the same instance on every read.
 */
package com.telmedor.baozang.app.core.ui.component.tab

import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.ui.component.divider.WeDivider

// Shared composable lambdas for the tab components: one empty slot and the divider slots.

private val lambda1381684153: @Composable (() -> Unit) =
    { }

/**
 * These four values draw the same divider but are separate objects, so they are not equal by
 * reference.
 */
private val lambda1962276048: @Composable (() -> Unit) =
    { WeDivider() }

private val lambda1486439324: @Composable (() -> Unit) =
    { WeDivider() }

private val lambda752856943: @Composable (() -> Unit) =
    { WeDivider() }

private val lambda438031077: @Composable (() -> Unit) =
    { WeDivider() }

val lambda1381684153Ui: @Composable (() -> Unit)
    get() = lambda1381684153

val lambda1962276048Ui: @Composable (() -> Unit)
    get() = lambda1962276048

val lambda1486439324Ui: @Composable (() -> Unit)
    get() = lambda1486439324

val lambda752856943Ui: @Composable (() -> Unit)
    get() = lambda752856943

val lambda438031077Ui: @Composable (() -> Unit)
    get() = lambda438031077
