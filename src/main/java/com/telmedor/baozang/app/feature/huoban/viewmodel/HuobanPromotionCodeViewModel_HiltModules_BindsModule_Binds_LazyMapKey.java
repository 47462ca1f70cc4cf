/*
 * Names the view model class as a plain string, used as the key of its class-keyed map binding
 * without a Class literal.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanPromotionCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPromotionCodeViewModel";

  static HuobanPromotionCodeViewModel keepFieldType;
}
