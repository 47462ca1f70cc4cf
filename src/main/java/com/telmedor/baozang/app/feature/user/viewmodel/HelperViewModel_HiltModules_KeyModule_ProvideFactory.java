/*
 * Supplies the key-set marker for HelperViewModel as a Dagger Factory of a boxed boolean by
 * delegating to the KeyModule method, and shares one instance through create().
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import dagger.internal.Factory;

public final class HelperViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide() on each call.
    return provide();
  }

  public static HelperViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HelperViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class defers building the single instance until create() first touches it, and JVM
   * class initialisation runs that only once.
   */
  private static final class InstanceHolder {
    static final HelperViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HelperViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
