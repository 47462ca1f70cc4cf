/*
 * Supplies the key-set marker for UserInfoChangeViewModel as a Dagger Factory of a boxed boolean
 * by delegating to KeyModule.provide(). A single shared instance is handed out by create().
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import dagger.internal.Factory;

public final class UserInfoChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide() on each call.
    return provide();
  }

  public static UserInfoChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserInfoChangeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class creates the single instance lazily on the first create() call, and JVM class
   * initialisation runs that only once.
   */
  private static final class InstanceHolder {
    static final UserInfoChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserInfoChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
