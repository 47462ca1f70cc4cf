/*
 * Records as a string the class name used as the lazy map key for KeyModule's
 * HuobanPointsListViewModel key-set entry.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanPointsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPointsListViewModel";

  static HuobanPointsListViewModel keepFieldType;
}
