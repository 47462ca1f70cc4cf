/*
 * Holds the fully qualified class name used as the lazy class key for HuobanHomeViewModel's
 * ViewModel binding in BindsModule.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HuobanHomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanHomeViewModel";
}
