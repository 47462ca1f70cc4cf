/*
 * Pairs the view model's fully qualified class name, the string key for the key-set entry, with a
 * static field of that type.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

public final class GoodsSearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static GoodsSearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.goods.viewmodel.GoodsSearchViewModel";
}
