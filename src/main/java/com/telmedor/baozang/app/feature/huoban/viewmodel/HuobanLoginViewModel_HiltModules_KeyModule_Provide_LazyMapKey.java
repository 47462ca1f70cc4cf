/*
 * Records as a string the class name that serves as the lazy map key for KeyModule's key-set
 * entry.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanLoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanLoginViewModel";

  static HuobanLoginViewModel keepFieldType;
}
