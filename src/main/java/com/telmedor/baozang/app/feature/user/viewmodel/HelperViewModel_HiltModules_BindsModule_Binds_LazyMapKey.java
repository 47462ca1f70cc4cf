/*
 * Holds HelperViewModel's fully qualified name as the lazy key string, with a typed field that
 * keeps the class referenced.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

public final class HelperViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HelperViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.HelperViewModel";
}
