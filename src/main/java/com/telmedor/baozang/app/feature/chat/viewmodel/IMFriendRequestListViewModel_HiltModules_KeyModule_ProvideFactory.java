/*
 * Exposes KeyModule.provide, which returns true, as a singleton Dagger Factory. create always
 * hands back the same InstanceHolder instance, and get boxes the flag into a Boolean.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import dagger.internal.Factory;

public final class IMFriendRequestListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IMFriendRequestListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IMFriendRequestListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created once, when create first loads this holder class.
   */
  private static final class InstanceHolder {
    static final IMFriendRequestListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IMFriendRequestListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
