/*
 * Supplies the constant true for KeyModule's key-set entry as a Dagger Factory, delegating to
 * KeyModule.provide.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanPointsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanPointsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanPointsListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the single instance is built the first time create() reaches this class, and
   * because the factory is stateless, sharing it between callers is fine.
   */
  private static final class InstanceHolder {
    static final HuobanPointsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanPointsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
