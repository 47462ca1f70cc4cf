/*
 * Supplies the key-set entry for HuobanBankCardAddViewModel as a Dagger Factory. Both get and the
 * static provide delegate to KeyModule.provide, which always returns true.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanBankCardAddViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanBankCardAddViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanBankCardAddViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: JVM class initialization creates INSTANCE once, on the first create call,
   * and every create then returns that same object.
   */
  private static final class InstanceHolder {
    static final HuobanBankCardAddViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanBankCardAddViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
