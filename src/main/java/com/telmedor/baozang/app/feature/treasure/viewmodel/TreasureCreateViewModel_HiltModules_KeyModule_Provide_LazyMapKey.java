/*
 * Holds the class name string that keys this view model in the KeyModule key set.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

public final class TreasureCreateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.treasure.viewmodel.TreasureCreateViewModel";

  static TreasureCreateViewModel keepFieldType;
}
