/*
 * Holds PasswordChangeViewModel's fully qualified name as the string key for KeyModule's lazy
 * class-keyed key-set entry, next to a field of that type.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

public final class PasswordChangeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.PasswordChangeViewModel";

  static PasswordChangeViewModel keepFieldType;
}
