/*
 * Holds the fully qualified class name used as the lazy class key for HuobanHelperListViewModel's
 * entry in Hilt's view-model key set.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanHelperListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HuobanHelperListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHelperListViewModel";
}
