/*
 * Carries HelperViewModel's fully qualified class name for use as a string map key, alongside a
 * field typed with that class.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

public final class HelperViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.HelperViewModel";

  static HelperViewModel keepFieldType;
}
