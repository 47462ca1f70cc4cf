/*
 * Supplies the key-set marker value as a boxed Boolean through one shared factory. It defers to
 * KeyModule.provide(), so the value is always true.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

import dagger.internal.Factory;

public final class AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountLoginViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call and is guarded by
   * class-initialisation locking.
   */
  private static final class InstanceHolder {
    static final AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
