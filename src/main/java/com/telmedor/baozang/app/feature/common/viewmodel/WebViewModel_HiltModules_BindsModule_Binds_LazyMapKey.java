package com.telmedor.baozang.app.feature.common.viewmodel;

/**
 * Gives WebViewModel's qualified name as a string key, with a field typed as that class.
 */
public final class WebViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.WebViewModel";

  static WebViewModel keepFieldType;
}
