/*
 * Supplies the true value that KeyModule contributes for HuobanHelperAddViewModel. get and the
 * static provide both return KeyModule.provide(), and create returns one shared instance.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanHelperAddViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanHelperAddViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanHelperAddViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder idiom defers building the single instance until create first touches it, and the
   * language's class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final HuobanHelperAddViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanHelperAddViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
