/*
 * Supplies the constant true from the key module's provide method as a Boolean value for the view
 * model's key-set map entry, through one shared factory object that create returns on every call.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HuobanPromotionCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result; the value is always true because the module method returns a
    // literal.
    return provide();
  }

  public static HuobanPromotionCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HuobanPromotionCodeViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this holder once, on the first create call, so every caller gets the same
  // instance.
  private static final class InstanceHolder {
    static final HuobanPromotionCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HuobanPromotionCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
