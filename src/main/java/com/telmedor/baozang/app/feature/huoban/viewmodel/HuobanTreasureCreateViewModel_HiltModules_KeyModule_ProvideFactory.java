/*
 * Turns the key module's constant true into a Factory of Boolean for the key-set entry; create
 * returns one shared instance, built on first use.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HuobanTreasureCreateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Always true, boxed from the module method's literal.
    return provide();
  }

  public static HuobanTreasureCreateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanTreasureCreateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when create first touches this holder class.
     */
    static final HuobanTreasureCreateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanTreasureCreateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
