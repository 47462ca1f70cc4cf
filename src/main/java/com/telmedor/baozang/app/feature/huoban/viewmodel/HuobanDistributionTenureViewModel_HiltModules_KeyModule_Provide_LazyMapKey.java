/*
 * Holds the fully qualified class name that serves as the lazy class key for
 * HuobanDistributionTenureViewModel's key-set entry.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanDistributionTenureViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HuobanDistributionTenureViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanDistributionTenureViewModel";
}
