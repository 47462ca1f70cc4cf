/*
 * Supplies the key-set flag for PrivacyPolicyViewModel. Both get() and the static provide() return
 * PrivacyPolicyViewModel_HiltModules.KeyModule.provide(), and create() returns one shared
 * instance, because the factory holds no state.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import dagger.internal.Factory;

public final class PrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrivacyPolicyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access, so INSTANCE is created lazily without any
   * explicit locking.
   */
  private static final class InstanceHolder {
    static final PrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
