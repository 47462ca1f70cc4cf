package com.telmedor.baozang.app.feature.user.viewmodel;

/**
 * The string must match AddressListViewModel's fully qualified name, the lazy class key.
 */
public final class AddressListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddressListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.AddressListViewModel";
}
