package com.telmedor.baozang.app.feature.huoban.viewmodel;

// Holds the class name used as the lazy map key for HuobanAccountCenterViewModel.
public final class HuobanAccountCenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HuobanAccountCenterViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanAccountCenterViewModel";
}
