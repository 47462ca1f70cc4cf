/*
 * Supplies the forward-select-friend view model's key-set flag as one shared Dagger Factory. Both
 * get and provide delegate to KeyModule.provide, so the value returned is whatever that method
 * returns.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import dagger.internal.Factory;

public final class IMForwardSelectFriendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IMForwardSelectFriendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IMForwardSelectFriendViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is created only when create first touches this holder, and JVM class
   * initialization runs that step once.
   */
  private static final class InstanceHolder {
    static final IMForwardSelectFriendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IMForwardSelectFriendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
