/*
 * Holds the string key for the binds entry, which must exactly equal AccountLoginViewModel's fully
 * qualified name.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

public final class AccountLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.auth.viewmodel.AccountLoginViewModel";
}
