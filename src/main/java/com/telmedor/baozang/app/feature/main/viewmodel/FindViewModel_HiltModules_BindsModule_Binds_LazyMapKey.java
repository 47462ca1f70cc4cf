/*
 * FindViewModel's full class name, used as the binds-map key string in place of the Class object.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

public final class FindViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.main.viewmodel.FindViewModel";

  static FindViewModel keepFieldType;
}
