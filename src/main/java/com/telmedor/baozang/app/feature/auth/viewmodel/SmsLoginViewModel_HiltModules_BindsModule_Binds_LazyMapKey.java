/*
 * Binds-entry key. It must equal SmsLoginViewModel's fully qualified class name exactly.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

public final class SmsLoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SmsLoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.auth.viewmodel.SmsLoginViewModel";
}
