/*
 * Pairs MallViewModel's fully qualified class name, the string key for the binds entry, with a
 * static field of that type.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

public final class MallViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MallViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.goods.viewmodel.MallViewModel";
}
