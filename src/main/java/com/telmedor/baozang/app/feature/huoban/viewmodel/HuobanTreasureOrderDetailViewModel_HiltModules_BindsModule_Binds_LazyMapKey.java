/*
 * Holds the class name used as the binds module's lazy map key, so the order detail class isn't
 * loaded early.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanTreasureOrderDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HuobanTreasureOrderDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureOrderDetailViewModel";
}
