/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create always returns one shared
 * instance, and get boxes the true from provide.
 */
package com.telmedor.baozang.app.feature.book.viewmodel;

import dagger.internal.Factory;

public final class BookMyBookListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookMyBookListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookMyBookListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized by the JVM on the first create call, so the single instance is made once, lazily.
   */
  private static final class InstanceHolder {
    static final BookMyBookListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookMyBookListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
