package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureSelectLocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Holds a type reference to the ViewModel. The string key below has to match its fully qualified
   * name.
   */
  static TreasureSelectLocationViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy class key.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureSelectLocationViewModel";
}
