/*
 * Holds the full class name that LazyClassKey uses as the map key for the KeyModule entry, with a
 * PointsPageViewModel-typed field keeping that class referenced.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

public final class PointsPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PointsPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.points.viewmodel.PointsPageViewModel";
}
