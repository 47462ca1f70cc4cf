/*
 * Holds the class-name string that keys the TreasureExploreViewModel binding in Hilt's lazily
 * keyed ViewModel map.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureExploreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureExploreViewModel";

  static TreasureExploreViewModel keepFieldType;
}
