/*
 * Exposes KeyModule's constant true as a Factory for the key-set entry. create always returns one
 * shared instance, held by a nested class that the JVM initialises on first access. get boxes the
 * value returned by provide.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import dagger.internal.Factory;

public final class TreasureCreateSelectGoodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TreasureCreateSelectGoodsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TreasureCreateSelectGoodsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TreasureCreateSelectGoodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TreasureCreateSelectGoodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
