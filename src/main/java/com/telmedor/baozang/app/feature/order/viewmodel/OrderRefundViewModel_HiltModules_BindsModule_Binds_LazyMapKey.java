/*
 * Pairs the Binds map entry's lazy class key with OrderRefundViewModel. keepFieldType keeps the
 * class referenced, and lazyClassKeyName holds the matching fully qualified name string.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

public final class OrderRefundViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrderRefundViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.order.viewmodel.OrderRefundViewModel";
}
