/*
 * KeyModule-entry key. It must match the binds key for SmsLoginViewModel.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

public final class SmsLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SmsLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.auth.viewmodel.SmsLoginViewModel";
}
