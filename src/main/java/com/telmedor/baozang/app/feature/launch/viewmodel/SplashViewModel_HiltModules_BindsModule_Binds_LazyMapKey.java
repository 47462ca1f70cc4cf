/*
 * Holds the class name used as the lazy map key for the Splash ViewModel binding.
 */
package com.telmedor.baozang.app.feature.launch.viewmodel;

public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.launch.viewmodel.SplashViewModel";

  static SplashViewModel keepFieldType;
}
