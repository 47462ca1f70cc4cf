/*
 * Holds the fully qualified PrivacyPolicyViewModel class name as text, matching the lazy class key
 * on BindsModule.binds.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

public final class PrivacyPolicyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.PrivacyPolicyViewModel";

  static PrivacyPolicyViewModel keepFieldType;
}
