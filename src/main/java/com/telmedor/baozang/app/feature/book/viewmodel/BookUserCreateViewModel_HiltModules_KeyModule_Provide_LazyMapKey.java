package com.telmedor.baozang.app.feature.book.viewmodel;

/**
 * Holds the class name of {@link BookUserCreateViewModel} used as its lazy map key.
 */
public final class BookUserCreateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal BookUserCreateViewModel's fully qualified name, or string lookups miss the entry.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.book.viewmodel.BookUserCreateViewModel";

  static BookUserCreateViewModel keepFieldType;
}
