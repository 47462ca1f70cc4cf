/*
 * Holds the class name behind the binds module's lazy map key, so the order list class stays
 * unloaded.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanTreasureOrderListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HuobanTreasureOrderListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureOrderListViewModel";
}
