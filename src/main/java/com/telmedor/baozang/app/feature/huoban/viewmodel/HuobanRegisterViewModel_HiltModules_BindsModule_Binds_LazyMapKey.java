/*
 * Gives the register view model's class name as the string key for its binds-map entry.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanRegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanRegisterViewModel";

  static HuobanRegisterViewModel keepFieldType;
}
