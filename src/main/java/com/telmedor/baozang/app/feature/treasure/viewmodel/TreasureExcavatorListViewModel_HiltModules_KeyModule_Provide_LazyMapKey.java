/*
 * Holds the name string under which TreasureExcavatorListViewModel is keyed in Hilt's lazily keyed
 * ViewModel map.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureExcavatorListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureExcavatorListViewModel";

  static TreasureExcavatorListViewModel keepFieldType;
}
