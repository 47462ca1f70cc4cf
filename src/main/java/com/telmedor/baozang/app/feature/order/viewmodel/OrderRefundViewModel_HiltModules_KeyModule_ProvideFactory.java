/*
 * Supplies the KeyModule marker value as a Dagger factory. create always returns one shared
 * instance, and get boxes the boolean that provide obtains from KeyModule.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

import dagger.internal.Factory;

public final class OrderRefundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderRefundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderRefundViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first reads INSTANCE, and
   * class initialization builds it exactly once.
   */
  private static final class InstanceHolder {
    static final OrderRefundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderRefundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
