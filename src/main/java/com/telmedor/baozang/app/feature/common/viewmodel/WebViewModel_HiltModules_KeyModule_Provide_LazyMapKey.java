/*
 * Holds WebViewModel's class name as a string key, plus a typed keepFieldType field.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

public final class WebViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.WebViewModel";

  static WebViewModel keepFieldType;
}
