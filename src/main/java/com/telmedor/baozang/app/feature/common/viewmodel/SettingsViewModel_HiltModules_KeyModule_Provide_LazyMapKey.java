/*
 * Gives SettingsViewModel's class name as a string key, with a typed keepFieldType field
 * alongside.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
