/*
 * Holds the fully qualified class name used as the lazy class key for HuobanInfoChangeViewModel's
 * ViewModel binding in BindsModule.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanInfoChangeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HuobanInfoChangeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanInfoChangeViewModel";
}
