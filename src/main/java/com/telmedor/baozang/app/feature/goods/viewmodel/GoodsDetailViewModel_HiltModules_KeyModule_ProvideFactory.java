/*
 * Supplies the key-set value for GoodsDetailViewModel through a single shared factory object,
 * whose get() boxes KeyModule.provide(), which always returns true.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

import dagger.internal.Factory;

public final class GoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GoodsDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created once, when create() first touches this class.
   */
  private static final class InstanceHolder {
    static final GoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
