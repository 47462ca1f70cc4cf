/*
 * Gives Dagger the key-set value for TreasureOrderConfirmViewModel. The get method and the static
 * provide both return KeyModule.provide's true, and create returns one shared instance instead of
 * a new factory each time.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import dagger.internal.Factory;

public final class TreasureOrderConfirmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TreasureOrderConfirmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TreasureOrderConfirmViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class only when create first touches it, so the shared
   * instance is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final TreasureOrderConfirmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TreasureOrderConfirmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
