/*
 * Supplies the constant true for KeyModule's key-set entry as a Dagger Factory, forwarding to
 * KeyModule.provide.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanPointsActionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanPointsActionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanPointsActionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created lazily the first time create() loads this holder class, and the
   * factory keeps no state, so one instance serves every caller.
   */
  private static final class InstanceHolder {
    static final HuobanPointsActionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanPointsActionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
