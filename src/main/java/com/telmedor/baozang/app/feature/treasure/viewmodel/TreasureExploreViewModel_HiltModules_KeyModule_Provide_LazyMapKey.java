/*
 * Holds the class-name string used as the key-set key for TreasureExploreViewModel in Hilt's
 * lazily keyed ViewModel map.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureExploreViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureExploreViewModel";

  static TreasureExploreViewModel keepFieldType;
}
