/*
 * Supplies the true value that KeyModule contributes for HuobanHomeViewModel. get and the static
 * provide both return KeyModule.provide(), and create returns one shared instance.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanHomeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create first reads it, and the JVM makes that
   * initialization thread-safe.
   */
  private static final class InstanceHolder {
    static final HuobanHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
