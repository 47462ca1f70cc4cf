package com.telmedor.baozang.app.feature.huoban.viewmodel;

// Holds the class name used as the lazy map key for HuobanBankCardAddViewModel.
public final class HuobanBankCardAddViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HuobanBankCardAddViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, or lookups miss.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanBankCardAddViewModel";
}
