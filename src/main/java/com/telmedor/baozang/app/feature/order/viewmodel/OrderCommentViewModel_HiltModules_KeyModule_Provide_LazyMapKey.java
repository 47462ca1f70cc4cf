/*
 * Gives the LazyClassKey of KeyModule.provide as a string that must match OrderCommentViewModel's
 * fully qualified name. keepFieldType stays null and only refers to that type.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

@SuppressWarnings({
    "javadoc",
    "DefaultPackage",
    "Immutable",
    "UnnecessarilyFullyQualified",
})
public final class OrderCommentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static com.telmedor.baozang.app.feature.order.viewmodel.OrderCommentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.order.viewmodel.OrderCommentViewModel";
}
