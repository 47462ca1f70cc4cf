/*
 * Supplies LocationViewModel's full class name as the key for its key-set map entry.
 */
package com.telmedor.baozang.app.feature.location.viewmodel;

public final class LocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same string as the binds module's key, so both entries pair up.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.location.viewmodel.LocationViewModel";

  static LocationViewModel keepFieldType;
}
