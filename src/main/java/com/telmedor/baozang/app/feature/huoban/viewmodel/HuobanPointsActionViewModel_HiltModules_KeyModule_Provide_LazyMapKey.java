/*
 * Records as a string the class name used as the lazy map key for KeyModule's
 * HuobanPointsActionViewModel key-set entry.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanPointsActionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanPointsActionViewModel";

  static HuobanPointsActionViewModel keepFieldType;
}
