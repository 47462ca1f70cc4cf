/*
 * Holds UserInfoChangeViewModel's fully qualified name as the string key for BindsModule's lazy
 * class-keyed map entry, next to a field of that type.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

public final class UserInfoChangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.UserInfoChangeViewModel";

  static UserInfoChangeViewModel keepFieldType;
}
