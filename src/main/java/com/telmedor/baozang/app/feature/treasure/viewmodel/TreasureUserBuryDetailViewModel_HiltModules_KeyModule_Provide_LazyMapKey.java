package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureUserBuryDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed as the ViewModel. If the class is renamed or moved, the key string below has to change
   * with it.
   */
  static TreasureUserBuryDetailViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy class key.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureUserBuryDetailViewModel";
}
