/*
 * Holds the fully qualified class name that acts as the lazy class key for
 * HuobanHelperListViewModel's ViewModel binding in BindsModule.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanHelperListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HuobanHelperListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHelperListViewModel";
}
