/*
 * Holds the binds-entry key. It must exactly equal ResetPasswordViewModel's fully qualified class
 * name.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

public final class ResetPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ResetPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.auth.viewmodel.ResetPasswordViewModel";
}
