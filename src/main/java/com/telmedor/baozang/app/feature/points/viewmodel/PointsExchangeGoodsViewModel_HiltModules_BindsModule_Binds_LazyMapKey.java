/*
 * Pairs the Binds map entry's lazy class key with PointsExchangeGoodsViewModel. keepFieldType
 * keeps the class referenced, and lazyClassKeyName holds the matching fully qualified name string.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

public final class PointsExchangeGoodsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PointsExchangeGoodsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.points.viewmodel.PointsExchangeGoodsViewModel";
}
