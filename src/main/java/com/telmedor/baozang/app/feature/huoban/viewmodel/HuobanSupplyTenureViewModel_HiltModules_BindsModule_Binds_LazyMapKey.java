/*
 * Gives the supply tenure view model's class name as a string key for its binds-map entry.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanSupplyTenureViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanSupplyTenureViewModel";

  static HuobanSupplyTenureViewModel keepFieldType;
}
