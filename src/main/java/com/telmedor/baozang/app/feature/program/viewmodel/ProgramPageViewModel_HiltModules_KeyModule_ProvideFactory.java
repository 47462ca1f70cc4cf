/*
 * Wraps KeyModule's constant as a Dagger Factory<Boolean>. create returns a single shared instance
 * held in a nested class, which the JVM initialises on first use without explicit locking.
 */
package com.telmedor.baozang.app.feature.program.viewmodel;

import dagger.internal.Factory;

public final class ProgramPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static ProgramPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProgramPageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProgramPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgramPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
