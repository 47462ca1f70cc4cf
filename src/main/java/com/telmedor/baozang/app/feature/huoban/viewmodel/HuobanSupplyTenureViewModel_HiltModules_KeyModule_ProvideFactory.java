/*
 * Exposes the key module's constant true as a Factory of Boolean for the key-set entry; create
 * returns one shared instance, built on first use.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HuobanSupplyTenureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The result is always true, boxed from the module's literal.
    return provide();
  }

  public static HuobanSupplyTenureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanSupplyTenureViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization of the holder builds this once, the first time create runs.
     */
    static final HuobanSupplyTenureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanSupplyTenureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
