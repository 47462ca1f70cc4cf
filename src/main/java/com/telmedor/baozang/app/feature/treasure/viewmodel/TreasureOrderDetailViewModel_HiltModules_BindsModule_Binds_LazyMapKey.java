/*
 * Holds the class-name string that keys the TreasureOrderDetailViewModel binding in Hilt's lazily
 * keyed ViewModel map.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureOrderDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureOrderDetailViewModel";

  static TreasureOrderDetailViewModel keepFieldType;
}
