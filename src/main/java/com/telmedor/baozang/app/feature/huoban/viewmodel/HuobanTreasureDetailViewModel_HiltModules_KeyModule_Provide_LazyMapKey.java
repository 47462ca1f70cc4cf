/*
 * Gives the treasure detail view model's class name as a string key for its key-set entry.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanTreasureDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureDetailViewModel";

  static HuobanTreasureDetailViewModel keepFieldType;
}
