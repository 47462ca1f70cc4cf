/*
 * Supplies the constant true that HuobanDistributionTenureViewModel's key module adds to Hilt's
 * view-model key set. The instance method get and the static provide both return
 * KeyModule.provide(), and create hands every caller the same shared factory.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

public final class HuobanDistributionTenureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HuobanDistributionTenureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanDistributionTenureViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only when create first reads INSTANCE, so the single factory is
   * built lazily, and the JVM's class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final HuobanDistributionTenureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanDistributionTenureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
