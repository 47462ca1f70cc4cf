/*
 * Supplies the key-set marker for FeedbackSubmitViewModel as a Dagger factory. The create method
 * returns one shared instance from a nested holder class. The JVM initializes that holder on first
 * access. Both get and the static provide delegate to KeyModule.provide, which always returns
 * true.
 */
package com.telmedor.baozang.app.feature.feedback.viewmodel;

import dagger.internal.Factory;

public final class FeedbackSubmitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeedbackSubmitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeedbackSubmitViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FeedbackSubmitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedbackSubmitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
