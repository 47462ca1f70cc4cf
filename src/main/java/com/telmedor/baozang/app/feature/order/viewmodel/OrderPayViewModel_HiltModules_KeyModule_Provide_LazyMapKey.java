/*
 * Keeps OrderPayViewModel referenced through keepFieldType and holds its fully qualified class
 * name as a string map key.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

public final class OrderPayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderPayViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.order.viewmodel.OrderPayViewModel";
}
