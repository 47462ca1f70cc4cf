/*
 * Holds the KeyModule-entry key. It must match the binds key so both maps refer to
 * ResetPasswordViewModel.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

public final class ResetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ResetPasswordViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.auth.viewmodel.ResetPasswordViewModel";
}
