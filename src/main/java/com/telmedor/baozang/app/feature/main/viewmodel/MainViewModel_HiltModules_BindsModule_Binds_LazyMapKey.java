/*
 * Binds-map key string, equal to MainViewModel's full class name.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.main.viewmodel.MainViewModel";

  static MainViewModel keepFieldType;
}
