package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureOrderListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed as the ViewModel so the class stays referenced. The key string below has to follow any
   * rename or package move.
   */
  static TreasureOrderListViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy class key.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureOrderListViewModel";
}
