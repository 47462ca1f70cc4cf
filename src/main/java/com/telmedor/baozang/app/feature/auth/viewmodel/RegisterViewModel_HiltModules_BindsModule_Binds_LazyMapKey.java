/*
 * Binds-entry key. It must equal RegisterViewModel's fully qualified name exactly.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

public final class RegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RegisterViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.auth.viewmodel.RegisterViewModel";
}
