/*
 * Dagger factory for the key-set entry of HuobanCustomerListViewModel; get and the static provide
 * both delegate to KeyModule.provide, which returns true.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanCustomerListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanCustomerListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, made when the holder class is first initialized.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanCustomerListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HuobanCustomerListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanCustomerListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
