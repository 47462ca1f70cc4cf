/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. create always returns one shared
 * instance, and get boxes the true that provide returns.
 */
package com.telmedor.baozang.app.feature.book.viewmodel;

import dagger.internal.Factory;

public final class BookUserCreateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookUserCreateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookUserCreateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create call, so the single instance is made once,
   * on first use.
   */
  private static final class InstanceHolder {
    static final BookUserCreateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookUserCreateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
