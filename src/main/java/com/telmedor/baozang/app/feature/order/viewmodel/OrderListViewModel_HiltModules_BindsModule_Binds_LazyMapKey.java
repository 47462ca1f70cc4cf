/*
 * Gives BindsModule.binds' class key as a string that must match OrderListViewModel's fully
 * qualified name. keepFieldType is never assigned and only references that type.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

@SuppressWarnings({
    "javadoc",
    "DefaultPackage",
    "Immutable",
    "UnnecessarilyFullyQualified",
})
public final class OrderListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static com.telmedor.baozang.app.feature.order.viewmodel.OrderListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.order.viewmodel.OrderListViewModel";
}
