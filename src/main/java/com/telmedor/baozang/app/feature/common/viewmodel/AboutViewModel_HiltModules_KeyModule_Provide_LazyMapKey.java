/*
 * Carries the AboutViewModel class name as a string, matching the lazy class key used by
 * KeyModule.provide.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

public final class AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.AboutViewModel";

  static AboutViewModel keepFieldType;
}
