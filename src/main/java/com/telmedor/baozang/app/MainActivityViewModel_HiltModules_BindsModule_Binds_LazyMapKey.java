package com.telmedor.baozang.app;

/**
 * Holds the class name used as the lazy map key for the ViewModel binding.
 */
public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.MainActivityViewModel";

  static MainActivityViewModel keepFieldType;
}
