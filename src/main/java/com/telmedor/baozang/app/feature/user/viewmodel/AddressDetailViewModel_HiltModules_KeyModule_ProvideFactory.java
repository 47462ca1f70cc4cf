/*
 * Dagger factory for the KeyModule entry. get() and the static provide() both delegate to
 * KeyModule.provide(), and create() returns one shared instance.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import dagger.internal.Factory;

public final class AddressDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddressDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddressDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the singleton until create() first touches it, and JVM class
   * initialisation makes it a single instance.
   */
  private static final class InstanceHolder {
    static final AddressDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
