/*
 * Holds CsChatViewModel's qualified class name as the string key for its BindsModule map entry.
 */
package com.telmedor.baozang.app.feature.cs.viewmodel;

public final class CsChatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.cs.viewmodel.CsChatViewModel";

  static CsChatViewModel keepFieldType;
}
