/*
 * Holds the class name used as the string key of the KeyModule entry, and a field typed as the
 * view model.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel;

public final class GiftOrderDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.gift.viewmodel.GiftOrderDetailViewModel";

  static GiftOrderDetailViewModel keepFieldType;
}
