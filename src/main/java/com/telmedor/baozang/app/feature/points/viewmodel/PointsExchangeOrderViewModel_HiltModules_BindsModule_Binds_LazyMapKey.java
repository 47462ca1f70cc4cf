/*
 * Pairs the Binds map entry's lazy class key with PointsExchangeOrderViewModel. keepFieldType
 * keeps the class referenced, and lazyClassKeyName holds the matching fully qualified name string.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

public final class PointsExchangeOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PointsExchangeOrderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.points.viewmodel.PointsExchangeOrderViewModel";
}
