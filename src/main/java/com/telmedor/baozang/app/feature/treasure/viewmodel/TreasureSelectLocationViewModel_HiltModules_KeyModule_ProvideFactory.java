/*
 * Adapts KeyModule.provide(), which always returns true, to a Factory. get() boxes that value, and
 * create() returns one shared instance.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import dagger.internal.Factory;

public final class TreasureSelectLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TreasureSelectLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TreasureSelectLocationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is initialised on the first create() call, which the JVM performs once and
   * thread-safely.
   */
  private static final class InstanceHolder {
    static final TreasureSelectLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TreasureSelectLocationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
