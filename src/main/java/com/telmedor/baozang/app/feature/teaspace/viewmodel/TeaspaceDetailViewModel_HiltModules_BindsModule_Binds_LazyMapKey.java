/*
 * Gives the class name used as the lazy key for the BindsModule map entry.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel;

public final class TeaspaceDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TeaspaceDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.teaspace.viewmodel.TeaspaceDetailViewModel";
}
