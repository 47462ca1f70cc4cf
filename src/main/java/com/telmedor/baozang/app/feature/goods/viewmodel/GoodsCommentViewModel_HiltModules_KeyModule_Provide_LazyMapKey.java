package com.telmedor.baozang.app.feature.goods.viewmodel;

/**
 * Holds the class name used as the lazy map key.
 */
public final class GoodsCommentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GoodsCommentViewModel keepFieldType;

  /**
   * This must equal the fully qualified name of GoodsCommentViewModel, because the lazy map is
   * keyed by this string.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.goods.viewmodel.GoodsCommentViewModel";
}
