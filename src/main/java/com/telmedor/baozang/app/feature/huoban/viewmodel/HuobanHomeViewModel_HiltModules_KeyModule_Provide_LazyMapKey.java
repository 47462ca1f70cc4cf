/*
 * Holds the fully qualified class name used as the lazy class key for HuobanHomeViewModel's entry
 * in the view-model key set.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HuobanHomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHomeViewModel";
}
