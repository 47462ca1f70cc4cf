/*
 * Key-set key string for FindViewModel; it must match the binds-map key string.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

public final class FindViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.main.viewmodel.FindViewModel";

  static FindViewModel keepFieldType;
}
