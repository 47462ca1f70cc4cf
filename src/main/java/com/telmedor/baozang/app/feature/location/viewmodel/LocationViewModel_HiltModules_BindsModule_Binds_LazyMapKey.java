package com.telmedor.baozang.app.feature.location.viewmodel;

public final class LocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal LocationViewModel's full class name, because map lookups match this string.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.location.viewmodel.LocationViewModel";

  static LocationViewModel keepFieldType;
}
