/*
 * Holds the full class name that LazyClassKey uses as the map key for the KeyModule entry, with a
 * ProgramPageViewModel-typed field keeping that class referenced.
 */
package com.telmedor.baozang.app.feature.program.viewmodel;

public final class ProgramPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProgramPageViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.program.viewmodel.ProgramPageViewModel";
}
