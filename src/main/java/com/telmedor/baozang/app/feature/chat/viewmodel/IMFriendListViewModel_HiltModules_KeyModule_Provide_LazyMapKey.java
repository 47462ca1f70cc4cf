/*
 * Holds the class-name string that Dagger uses as the lazy map key for the friend-list view
 * model's key-set entry.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

public final class IMFriendListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.chat.viewmodel.IMFriendListViewModel";

  static IMFriendListViewModel keepFieldType;
}
