/*
 * Records CartViewModel's fully qualified name as the lazy class key string for BindsModule's map
 * binding.
 */
package com.telmedor.baozang.app.feature.cart.viewmodel;

@SuppressWarnings("unused")
public final class CartViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CartViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.cart.viewmodel.CartViewModel";
}
