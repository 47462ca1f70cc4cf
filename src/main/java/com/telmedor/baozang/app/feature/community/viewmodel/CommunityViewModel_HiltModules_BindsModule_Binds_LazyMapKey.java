/*
 * Holds CommunityViewModel's qualified class name as the string key for the BindsModule lazy map
 * entry.
 */
package com.telmedor.baozang.app.feature.community.viewmodel;

public final class CommunityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.community.viewmodel.CommunityViewModel";

  static CommunityViewModel keepFieldType;
}
