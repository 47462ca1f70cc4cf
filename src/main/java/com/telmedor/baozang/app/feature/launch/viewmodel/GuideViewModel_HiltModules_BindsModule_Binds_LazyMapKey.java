/*
 * Holds the class name used as the lazy map key for the Guide ViewModel binding.
 */
package com.telmedor.baozang.app.feature.launch.viewmodel;

public final class GuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.launch.viewmodel.GuideViewModel";

  static GuideViewModel keepFieldType;
}
