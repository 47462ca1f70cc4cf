/*
 * Pairs the KeyModule map entry's lazy class key with OrderRefundViewModel. keepFieldType keeps
 * the class referenced, and lazyClassKeyName holds its fully qualified name.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

public final class OrderRefundViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrderRefundViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.order.viewmodel.OrderRefundViewModel";
}
