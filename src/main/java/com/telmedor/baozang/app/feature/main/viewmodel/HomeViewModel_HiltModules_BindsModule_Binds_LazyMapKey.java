/*
 * Binds-map key string, equal to HomeViewModel's full class name.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.main.viewmodel.HomeViewModel";

  static HomeViewModel keepFieldType;
}
