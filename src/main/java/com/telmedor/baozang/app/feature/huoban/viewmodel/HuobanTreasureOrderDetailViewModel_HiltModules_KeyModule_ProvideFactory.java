/*
 * Wraps KeyModule.provide() as a Factory<Boolean> for Dagger; create() returns a single shared
 * instance and get() returns the boxed marker.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanTreasureOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanTreasureOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is initialized on first use, so the one instance is built lazily
    // exactly once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanTreasureOrderDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HuobanTreasureOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanTreasureOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
