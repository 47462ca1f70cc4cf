/*
 * Keeps the fully qualified CitySelectViewModel class name as a string, matching the lazy class
 * key on BindsModule.binds.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

public final class CitySelectViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.CitySelectViewModel";

  static CitySelectViewModel keepFieldType;
}
