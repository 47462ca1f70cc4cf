/*
 * Exposes KeyModule.provide() to Dagger as a Factory<Boolean>; create() returns one shared
 * instance and get() boxes the marker value.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanTreasureListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanTreasureListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class initializes on first access, so the single instance is created lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanTreasureListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HuobanTreasureListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanTreasureListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
