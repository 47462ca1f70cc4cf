/*
 * Holds CommunityViewModel's qualified class name as the string key for the KeyModule lazy key-set
 * entry.
 */
package com.telmedor.baozang.app.feature.community.viewmodel;

public final class CommunityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.community.viewmodel.CommunityViewModel";

  static CommunityViewModel keepFieldType;
}
