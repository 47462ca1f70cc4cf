/*
 * Holds four stored lazy-list item lambdas; each draws only a medium vertical spacer and ignores
 * its LazyItemScope receiver.
 */
package com.telmedor.baozang.app.feature.main.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.telmedor.baozang.app.core.designsystem.theme.SpaceVerticalMedium

/**
 * Singleton lambdas for FindScreen.
 */
object `ComposableSingletons$FindScreenKt` {
  /**
   * All four bodies are identical, but callers pick one by field name, so editing one spacer
   * leaves the others unchanged.
   */
  internal val `lambda$1931823645`: @Composable LazyItemScope.() -> Unit = @Composable {
    SpaceVerticalMedium()
  }

  internal val `lambda$237536774`: @Composable LazyItemScope.() -> Unit = @Composable {
    SpaceVerticalMedium()
  }

  internal val `lambda$540424165`: @Composable LazyItemScope.() -> Unit = @Composable {
    SpaceVerticalMedium()
  }

  internal val `lambda$843311556`: @Composable LazyItemScope.() -> Unit = @Composable {
    SpaceVerticalMedium()
  }
}
