/*
 * Wraps KeyModule.provide(), which returns true, so that the list ViewModel's key-set entry can be
 * requested as a Factory<Boolean>. create() hands out a single shared instance.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import dagger.internal.Factory;

public final class TreasureUserBuryListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TreasureUserBuryListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TreasureUserBuryListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created once, on first access, under the JVM's class-initialisation lock.
   */
  private static final class InstanceHolder {
    static final TreasureUserBuryListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TreasureUserBuryListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
