/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create always returns a single shared
 * instance, which the InstanceHolder idiom creates on first use. get boxes the true value that
 * provide forwards.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel;

import dagger.internal.Factory;

public final class TeaspaceListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeaspaceListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeaspaceListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TeaspaceListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeaspaceListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
