/*
 * Supplies the KeyModule marker value as a Dagger factory. create always returns one shared
 * instance, and get boxes the boolean that provide takes from KeyModule.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

import dagger.internal.Factory;

public final class PointsExchangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PointsExchangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PointsExchangeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first reads INSTANCE, and
   * class initialization builds it once.
   */
  private static final class InstanceHolder {
    static final PointsExchangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PointsExchangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
