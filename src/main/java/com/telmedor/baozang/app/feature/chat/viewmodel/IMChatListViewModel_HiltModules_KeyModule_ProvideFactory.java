/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create returns one shared instance
 * held in a nested holder class, which is initialized on first use. get delegates through provide
 * to KeyModule, so it always yields true.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import dagger.internal.Factory;

public final class IMChatListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IMChatListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IMChatListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final IMChatListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IMChatListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
