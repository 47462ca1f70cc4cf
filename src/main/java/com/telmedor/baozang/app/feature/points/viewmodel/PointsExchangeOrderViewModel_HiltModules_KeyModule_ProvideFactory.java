/*
 * Supplies the KeyModule marker value as a Dagger factory. create always hands back one shared
 * instance, and get boxes the boolean that provide takes from KeyModule.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

import dagger.internal.Factory;

public final class PointsExchangeOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointsExchangeOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointsExchangeOrderViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first reads INSTANCE, and
   * class initialization guarantees a single construction.
   */
  private static final class InstanceHolder {
    static final PointsExchangeOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointsExchangeOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
