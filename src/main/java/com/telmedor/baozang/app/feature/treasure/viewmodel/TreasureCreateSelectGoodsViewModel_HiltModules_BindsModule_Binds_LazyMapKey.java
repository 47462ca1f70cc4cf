/*
 * Supplies the class name string used as the map key for this view model's BindsModule entry.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureCreateSelectGoodsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureCreateSelectGoodsViewModel";

  static TreasureCreateSelectGoodsViewModel keepFieldType;
}
