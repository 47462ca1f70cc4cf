/*
 * Exposes KeyModule.provide as a Dagger factory: get boxes the constant true, and create returns
 * one shared instance.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import dagger.internal.Factory;

public final class CameraCaptureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CameraCaptureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CameraCaptureViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class on the first create call, which makes the single
   * instance lazily and only once.
   */
  private static final class InstanceHolder {
    static final CameraCaptureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraCaptureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
