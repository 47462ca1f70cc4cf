/*
 * Factory that hands out the application CoroutineScope from AppStateModule. create() returns one
 * shared factory instance, and each get() calls the module again, throwing if the module returns
 * null.
 */
package com.telmedor.baozang.app.core.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the application-wide CoroutineScope.
 */
public final class AppStateModule_ProvidesApplicationScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return providesApplicationScope();
  }

  public static AppStateModule_ProvidesApplicationScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope providesApplicationScope() {
    return Preconditions.checkNotNullFromProvides(AppStateModule.INSTANCE.providesApplicationScope());
  }

  /**
   * Holder idiom: the shared factory is built on the first create() call, through class
   * initialisation.
   */
  private static final class InstanceHolder {
    static final AppStateModule_ProvidesApplicationScopeFactory INSTANCE = new AppStateModule_ProvidesApplicationScopeFactory();
  }
}
