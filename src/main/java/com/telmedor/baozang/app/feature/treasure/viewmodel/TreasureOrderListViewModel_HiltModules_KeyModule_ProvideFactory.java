/*
 * Wraps the order-list key module's static provide() in a Factory. Both get() and provide()
 * delegate to it, and create() hands out one shared instance.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import dagger.internal.Factory;

public final class TreasureOrderListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TreasureOrderListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TreasureOrderListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on the first create() call, and JVM class initialisation makes the
   * single instance safe across threads.
   */
  private static final class InstanceHolder {
    static final TreasureOrderListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TreasureOrderListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
