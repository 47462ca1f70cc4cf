/*
 * String key for the binds entry. It must equal LoginViewModel's fully qualified class name
 * exactly.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.auth.viewmodel.LoginViewModel";
}
