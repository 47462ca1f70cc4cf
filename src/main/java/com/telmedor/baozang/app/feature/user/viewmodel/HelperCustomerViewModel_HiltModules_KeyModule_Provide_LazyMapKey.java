/*
 * Holds HelperCustomerViewModel's fully qualified name as the lazy key string, with a typed field
 * that keeps the class referenced.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

public final class HelperCustomerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HelperCustomerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.HelperCustomerViewModel";
}
