/*
 * Holds the class-name string that Dagger uses as the lazy map key for the forward-select-friend
 * view model's binding.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

public final class IMForwardSelectFriendViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The key is this string, not a Class object, so the view-model class need not be loaded just to
   * build the map.
   */
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.chat.viewmodel.IMForwardSelectFriendViewModel";

  static IMForwardSelectFriendViewModel keepFieldType;
}
