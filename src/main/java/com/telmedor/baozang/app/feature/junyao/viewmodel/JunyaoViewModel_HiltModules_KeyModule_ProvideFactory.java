/*
 * Supplies the key-set flag for JunyaoViewModel by delegating to KeyModule.provide, which always
 * returns true.
 */
package com.telmedor.baozang.app.feature.junyao.viewmodel;

import dagger.internal.Factory;

public final class JunyaoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JunyaoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller gets one shared instance, created lazily on first use through the holder class
    // idiom.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JunyaoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final JunyaoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JunyaoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
