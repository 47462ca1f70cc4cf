package com.telmedor.baozang.app.feature.book.viewmodel;

/**
 * Holds the class name of {@link BookMyBookListViewModel} used as its lazy map key.
 */
public final class BookMyBookListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal BookMyBookListViewModel's fully qualified name, or string lookups miss the entry.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.book.viewmodel.BookMyBookListViewModel";

  static BookMyBookListViewModel keepFieldType;
}
