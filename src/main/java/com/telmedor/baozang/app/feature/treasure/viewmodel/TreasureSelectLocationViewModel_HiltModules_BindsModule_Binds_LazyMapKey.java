package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureSelectLocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed as the ViewModel so the class stays referenced. lazyClassKeyName must equal its fully
   * qualified name exactly.
   */
  static TreasureSelectLocationViewModel keepFieldType;

  /**
   * Fully qualified name of the ViewModel used as the lazy class key.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureSelectLocationViewModel";
}
