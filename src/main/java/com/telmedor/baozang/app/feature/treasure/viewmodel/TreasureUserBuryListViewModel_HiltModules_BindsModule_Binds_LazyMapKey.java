package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureUserBuryListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The type reference keeps the ViewModel class tied to this key. lazyClassKeyName must equal its
   * fully qualified name.
   */
  static TreasureUserBuryListViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy class key.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureUserBuryListViewModel";
}
