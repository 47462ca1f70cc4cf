/*
 * Key-set counterpart of the binds-map key; both strings must name CategoryViewModel identically.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

public final class CategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.main.viewmodel.CategoryViewModel";

  static CategoryViewModel keepFieldType;
}
