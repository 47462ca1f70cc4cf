/*
 * Exposes KeyModule.provide, which returns true, as a shared Dagger Factory. create returns the
 * InstanceHolder singleton, and get boxes the flag.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import dagger.internal.Factory;

public final class IMPointsTransferViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IMPointsTransferViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IMPointsTransferViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization builds the single instance once, on first use of create.
   */
  private static final class InstanceHolder {
    static final IMPointsTransferViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IMPointsTransferViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
