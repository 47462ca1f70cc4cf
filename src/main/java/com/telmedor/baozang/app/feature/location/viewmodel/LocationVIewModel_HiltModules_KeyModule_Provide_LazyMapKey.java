package com.telmedor.baozang.app.feature.location.viewmodel;

public final class LocationVIewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.location.viewmodel.LocationVIewModel";

  static LocationVIewModel keepFieldType;
}
