package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureUserBuryListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed as the ViewModel. The key string below has to keep matching its fully qualified name.
   */
  static TreasureUserBuryListViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy class key.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureUserBuryListViewModel";
}
