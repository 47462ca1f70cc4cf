/*
 * Supplies the true value that KeyModule contributes for HuobanHelperListViewModel. get and the
 * static provide both return KeyModule.provide(), and create always returns the same shared
 * instance.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanHelperListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanHelperListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanHelperListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Because the holder is a separate class, INSTANCE is created lazily on the first call to
   * create, and the JVM's class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final HuobanHelperListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanHelperListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
