/*
 * Exposes KeyModule.provide, which returns true, as a shared Dagger Factory. create returns the
 * single instance held in InstanceHolder, and get boxes the result.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import dagger.internal.Factory;

public final class IMFriendSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IMFriendSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IMFriendSearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization creates this instance once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final IMFriendSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IMFriendSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
