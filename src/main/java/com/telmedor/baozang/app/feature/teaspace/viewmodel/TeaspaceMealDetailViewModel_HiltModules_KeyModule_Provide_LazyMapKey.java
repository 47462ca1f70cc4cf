/*
 * Gives the class name used as the lazy key for the KeyModule key-set entry of this view model.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel;

public final class TeaspaceMealDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TeaspaceMealDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.teaspace.viewmodel.TeaspaceMealDetailViewModel";
}
