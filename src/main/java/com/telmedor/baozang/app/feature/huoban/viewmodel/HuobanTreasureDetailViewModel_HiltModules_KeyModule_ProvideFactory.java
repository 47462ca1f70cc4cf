/*
 * Provides the key module's constant true as a Factory of Boolean for the key-set entry; create
 * returns one shared instance, built on first use.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HuobanTreasureDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The value is always true, boxed from the module's literal.
    return provide();
  }

  public static HuobanTreasureDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanTreasureDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, by class initialization, when create first reads this holder.
     */
    static final HuobanTreasureDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanTreasureDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
