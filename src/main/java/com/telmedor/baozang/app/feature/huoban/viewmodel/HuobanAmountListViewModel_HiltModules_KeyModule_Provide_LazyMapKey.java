package com.telmedor.baozang.app.feature.huoban.viewmodel;

// Holds the class name used as the lazy map key for HuobanAmountListViewModel.
public final class HuobanAmountListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HuobanAmountListViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanAmountListViewModel";
}
