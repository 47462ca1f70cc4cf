/*
 * Adapts KeyModule.provide() into a Factory<Boolean> for Dagger; create() hands out one shared
 * instance and get() returns the boxed marker value.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanTreasureOrderListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanTreasureOrderListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the single instance is created lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanTreasureOrderListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HuobanTreasureOrderListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanTreasureOrderListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
