/*
 * Supplies the constant true for KeyModule's key-set entry as a Dagger Factory by forwarding to
 * KeyModule.provide.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanPointsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanPointsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanPointsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created lazily when create() first loads this holder, and the factory
   * carries no state, so all callers can use the same one.
   */
  private static final class InstanceHolder {
    static final HuobanPointsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanPointsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
