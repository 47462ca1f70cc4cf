/*
 * String key for the KeyModule entry. It must match the binds entry for LoginViewModel.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.auth.viewmodel.LoginViewModel";
}
