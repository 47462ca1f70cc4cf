/*
 * Gives the class name used as the lazy key for the KeyModule key-set entry.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel;

public final class TeaspaceListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TeaspaceListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.teaspace.viewmodel.TeaspaceListViewModel";
}
