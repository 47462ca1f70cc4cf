/*
 * Supplies the true value that KeyModule contributes for HuobanInfoChangeViewModel. get and the
 * static provide both return KeyModule.provide(), and create always hands out the same shared
 * instance.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanInfoChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanInfoChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanInfoChangeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class is initialized only when create first reads INSTANCE, which gives
   * lazy, thread-safe creation of the single factory.
   */
  private static final class InstanceHolder {
    static final HuobanInfoChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanInfoChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
