/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. create hands out one shared instance,
 * and get boxes the true that provide returns.
 */
package com.telmedor.baozang.app.feature.book.viewmodel;

import dagger.internal.Factory;

public final class BookHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create call, so the instance is built once, on
   * first use.
   */
  private static final class InstanceHolder {
    static final BookHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
