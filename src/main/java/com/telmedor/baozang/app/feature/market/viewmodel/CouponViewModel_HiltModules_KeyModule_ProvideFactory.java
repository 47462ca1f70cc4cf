/*
 * Serves KeyModule's true value through the Factory interface: create returns one shared instance,
 * built on first use by the InstanceHolder idiom, and get boxes the result of provide, which
 * delegates to KeyModule.provide.
 */
package com.telmedor.baozang.app.feature.market.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CouponViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CouponViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CouponViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CouponViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
