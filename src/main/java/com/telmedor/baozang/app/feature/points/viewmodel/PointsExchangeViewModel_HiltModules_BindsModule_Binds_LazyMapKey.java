/*
 * Pairs the Binds map entry's lazy class key with PointsExchangeViewModel. keepFieldType keeps the
 * class referenced, and lazyClassKeyName holds the matching fully qualified name string.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

public final class PointsExchangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PointsExchangeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.points.viewmodel.PointsExchangeViewModel";
}
