/*
 * Holds AddressDetailViewModel's fully qualified name as the lazy key string, with a typed field
 * that keeps the class referenced.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

public final class AddressDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddressDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.AddressDetailViewModel";
}
