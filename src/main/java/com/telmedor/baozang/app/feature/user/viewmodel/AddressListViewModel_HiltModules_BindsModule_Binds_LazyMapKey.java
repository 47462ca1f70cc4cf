/*
 * Holds AddressListViewModel's fully qualified name as the lazy key string, with a typed field
 * that keeps the class referenced.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

public final class AddressListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddressListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.AddressListViewModel";
}
