package com.telmedor.baozang.app.feature.common.viewmodel;

/**
 * Stores SettingsViewModel's qualified name as a lazy class key string, with a field typed as that
 * class.
 */
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
