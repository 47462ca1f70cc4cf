/*
 * Wraps the key module's provide call as a Factory of Boolean, so the key-set entry can be
 * resolved; create always hands back one lazily built singleton.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HuobanRegisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean for the Factory contract.
    return provide();
  }

  public static HuobanRegisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanRegisterViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to the holder, through class initialization, and shared afterwards.
     */
    static final HuobanRegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanRegisterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
