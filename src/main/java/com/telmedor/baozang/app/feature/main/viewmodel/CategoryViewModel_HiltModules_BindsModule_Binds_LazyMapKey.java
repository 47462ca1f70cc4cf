/*
 * Gives the binds-map key as CategoryViewModel's full class name; keepFieldType is never assigned
 * here.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

public final class CategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.main.viewmodel.CategoryViewModel";

  static CategoryViewModel keepFieldType;
}
