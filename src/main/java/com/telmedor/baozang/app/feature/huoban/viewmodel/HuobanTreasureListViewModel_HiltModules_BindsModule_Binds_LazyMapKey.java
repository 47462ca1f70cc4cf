/*
 * Supplies the name string behind the binds module's lazy class key, so the key doesn't load the
 * class.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

public final class HuobanTreasureListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HuobanTreasureListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.huoban.viewmodel.HuobanTreasureListViewModel";
}
