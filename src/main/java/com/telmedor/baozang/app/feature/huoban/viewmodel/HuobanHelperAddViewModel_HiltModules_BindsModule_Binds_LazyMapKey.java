/*
 * Holds the fully qualified class name used as the lazy class key for HuobanHelperAddViewModel's
 * ViewModel binding in BindsModule.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanHelperAddViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HuobanHelperAddViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHelperAddViewModel";
}
