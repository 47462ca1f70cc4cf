/*
 * Holds the class name used as the lazy map key for the Junyao ViewModel binding.
 */
package com.telmedor.baozang.app.feature.junyao.viewmodel;

public final class JunyaoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.junyao.viewmodel.JunyaoViewModel";

  static JunyaoViewModel keepFieldType;
}
