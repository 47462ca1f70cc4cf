package com.telmedor.baozang.app.feature.treasure.viewmodel;

/**
 * Typed as the ViewModel so that class stays referenced next to the string key below. The string
 * must match its fully qualified name.
 */
public final class TreasureOrderListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TreasureOrderListViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy class key.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureOrderListViewModel";
}
