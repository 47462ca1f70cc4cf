package com.telmedor.baozang.app.feature.book.viewmodel;

/**
 * Holds the class name of {@link BookHomeViewModel} used as its lazy map key.
 */
public final class BookHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal BookHomeViewModel's fully qualified name, or string lookups miss.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.book.viewmodel.BookHomeViewModel";

  static BookHomeViewModel keepFieldType;
}
