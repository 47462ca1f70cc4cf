/*
 * Holds ProfileViewModel's fully qualified name as the string key for KeyModule's lazy class-keyed
 * key-set entry.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.ProfileViewModel";

  static ProfileViewModel keepFieldType;
}
