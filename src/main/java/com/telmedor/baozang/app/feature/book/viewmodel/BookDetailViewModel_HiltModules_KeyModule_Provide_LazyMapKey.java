package com.telmedor.baozang.app.feature.book.viewmodel;

/**
 * Holds the class name of {@link BookDetailViewModel} used as its lazy map key.
 */
public final class BookDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal BookDetailViewModel's fully qualified name, or string lookups miss.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.book.viewmodel.BookDetailViewModel";

  static BookDetailViewModel keepFieldType;
}
