/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean. create returns one shared instance
 * from a nested holder class that is initialized on first use. get delegates to KeyModule, so it
 * always yields true.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import dagger.internal.Factory;

public final class IMChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IMChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IMChatViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final IMChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IMChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
