/*
 * Gives Dagger the key-set value for TreasureListViewModel. The get method and provide both return
 * KeyModule.provide's true, and create always returns the same instance.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import dagger.internal.Factory;

public final class TreasureListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TreasureListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TreasureListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized lazily, so the shared instance is created on the first create
   * call.
   */
  private static final class InstanceHolder {
    static final TreasureListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TreasureListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
