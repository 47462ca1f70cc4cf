/*
 * Supplies the key-set entry for HuobanAmountListViewModel as a Dagger Factory. get and the static
 * provide both delegate to KeyModule.provide, so the result is always true.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanAmountListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanAmountListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanAmountListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: INSTANCE is built once by JVM class initialization on the first create
   * call, and every create returns it.
   */
  private static final class InstanceHolder {
    static final HuobanAmountListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanAmountListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
