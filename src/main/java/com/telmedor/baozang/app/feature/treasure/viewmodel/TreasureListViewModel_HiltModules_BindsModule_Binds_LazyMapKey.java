/*
 * Holds the class-name string that keys the TreasureListViewModel binding in the lazily keyed
 * ViewModel map.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureListViewModel";

  static TreasureListViewModel keepFieldType;
}
