/*
 * Supplies the key-set value for GoodsCategoryViewModel through a single shared factory object,
 * whose get() boxes KeyModule.provide(), which always returns true.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

import dagger.internal.Factory;

public final class GoodsCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GoodsCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GoodsCategoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, the first time create() touches this class.
   */
  private static final class InstanceHolder {
    static final GoodsCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
