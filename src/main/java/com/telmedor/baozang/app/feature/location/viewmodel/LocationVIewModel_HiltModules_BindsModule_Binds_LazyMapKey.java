package com.telmedor.baozang.app.feature.location.viewmodel;

public final class LocationVIewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal LocationVIewModel's full class name, because map lookups match this string.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.location.viewmodel.LocationVIewModel";

  static LocationVIewModel keepFieldType;
}
