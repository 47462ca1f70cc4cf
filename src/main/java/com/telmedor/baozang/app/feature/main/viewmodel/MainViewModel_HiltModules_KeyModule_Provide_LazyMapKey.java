/*
 * Key-set key string; it must equal the binds-map string for MainViewModel.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.main.viewmodel.MainViewModel";

  static MainViewModel keepFieldType;
}
