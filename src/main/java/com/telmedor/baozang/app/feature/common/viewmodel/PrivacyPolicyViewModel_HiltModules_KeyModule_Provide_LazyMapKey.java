/*
 * Names PrivacyPolicyViewModel as a string key, so map lookups need not load the class.
 * keepFieldType holds a typed reference to it.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

public final class PrivacyPolicyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.PrivacyPolicyViewModel";

  static PrivacyPolicyViewModel keepFieldType;
}
