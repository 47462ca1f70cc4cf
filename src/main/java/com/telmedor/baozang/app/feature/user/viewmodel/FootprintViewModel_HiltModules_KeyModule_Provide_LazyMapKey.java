/*
 * Holds FootprintViewModel's fully qualified name as the lazy key string, with a typed field that
 * keeps the class referenced.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

public final class FootprintViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FootprintViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.user.viewmodel.FootprintViewModel";
}
