/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. create always returns one shared
 * instance, which the InstanceHolder idiom creates on first use. get boxes the true value that
 * provide forwards from KeyModule.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel;

import dagger.internal.Factory;

public final class TeaspaceDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeaspaceDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeaspaceDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TeaspaceDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeaspaceDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
