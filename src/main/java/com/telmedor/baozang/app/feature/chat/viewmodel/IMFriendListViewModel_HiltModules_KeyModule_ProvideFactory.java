/*
 * Exposes KeyModule.provide, which always returns true, as a Dagger Factory. create returns one
 * shared instance held in InstanceHolder, and get boxes the primitive result.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import dagger.internal.Factory;

public final class IMFriendListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IMFriendListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IMFriendListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization builds this instance once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final IMFriendListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IMFriendListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
