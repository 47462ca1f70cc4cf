/*
 * Wraps KeyModule.provide in a Factory for the key-set entry. create hands out one shared
 * instance, created lazily by the nested holder class. get returns the boxed true.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import dagger.internal.Factory;

public final class TreasureCreateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TreasureCreateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TreasureCreateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TreasureCreateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TreasureCreateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
