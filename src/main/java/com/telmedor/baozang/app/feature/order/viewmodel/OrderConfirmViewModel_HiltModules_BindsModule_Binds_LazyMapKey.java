/*
 * Gives BindsModule.binds' class key as a string equal to OrderConfirmViewModel's fully qualified
 * name. keepFieldType is never assigned and only references that type.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

@SuppressWarnings({
    "javadoc",
    "DefaultPackage",
    "Immutable",
    "UnnecessarilyFullyQualified",
})
public final class OrderConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static com.telmedor.baozang.app.feature.order.viewmodel.OrderConfirmViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.order.viewmodel.OrderConfirmViewModel";
}
