/*
 * Supplies the key-set flag for UserAgreementViewModel. Both get() and the static provide()
 * forward to UserAgreementViewModel_HiltModules.KeyModule.provide(), and create() always hands out
 * the same stateless instance.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import dagger.internal.Factory;

public final class UserAgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserAgreementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserAgreementViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating INSTANCE until create() first reads it. Class initialisation
   * guarantees it is created only once.
   */
  private static final class InstanceHolder {
    static final UserAgreementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserAgreementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
