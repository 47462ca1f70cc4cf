package com.telmedor.baozang.app.feature.goods.viewmodel;

/**
 * Holds the class name used as the lazy map key.
 */
public final class GoodsCategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static GoodsCategoryViewModel keepFieldType;

  /**
   * This must equal the fully qualified name of GoodsCategoryViewModel, because the lazy map is
   * keyed by this string.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCategoryViewModel";
}
