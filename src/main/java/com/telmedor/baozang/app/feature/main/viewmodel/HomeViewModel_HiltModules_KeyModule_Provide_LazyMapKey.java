/*
 * Key-set key string, equal to the binds-map one for HomeViewModel.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.main.viewmodel.HomeViewModel";

  static HomeViewModel keepFieldType;
}
