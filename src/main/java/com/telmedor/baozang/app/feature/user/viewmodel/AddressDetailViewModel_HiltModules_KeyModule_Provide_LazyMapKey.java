package com.telmedor.baozang.app.feature.user.viewmodel;

/**
 * The string must match AddressDetailViewModel's fully qualified name, the lazy class key.
 */
public final class AddressDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AddressDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.AddressDetailViewModel";
}
