/*
 * Gives the view model's fully qualified class name as a string key for its key-set map entry.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanPromotionCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPromotionCodeViewModel";

  static HuobanPromotionCodeViewModel keepFieldType;
}
