/*
 * Holds the full class name that LazyClassKey uses as the map key for the KeyModule entry, with a
 * PointsReceiveViewModel-typed field keeping that class referenced.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

public final class PointsReceiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PointsReceiveViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.points.viewmodel.PointsReceiveViewModel";
}
