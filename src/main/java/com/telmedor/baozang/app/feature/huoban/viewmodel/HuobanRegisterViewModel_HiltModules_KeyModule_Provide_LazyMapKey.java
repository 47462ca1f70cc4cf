/*
 * Gives the register view model's fully qualified class name as the string key for its key-set
 * entry.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanRegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanRegisterViewModel";

  static HuobanRegisterViewModel keepFieldType;
}
