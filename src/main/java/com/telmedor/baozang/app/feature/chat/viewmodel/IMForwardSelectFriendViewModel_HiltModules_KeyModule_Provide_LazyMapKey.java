/*
 * Holds the class-name string that Dagger uses as the lazy map key for the forward-select-friend
 * view model's key-set entry.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

public final class IMForwardSelectFriendViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.chat.viewmodel.IMForwardSelectFriendViewModel";

  static IMForwardSelectFriendViewModel keepFieldType;
}
