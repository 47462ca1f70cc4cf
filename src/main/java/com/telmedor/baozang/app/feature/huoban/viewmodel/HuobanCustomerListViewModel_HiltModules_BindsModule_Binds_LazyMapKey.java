/*
 * Holds the class name used as the lazy map key for the binding, plus a field typed as that class.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanCustomerListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static HuobanCustomerListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanCustomerListViewModel";
}
