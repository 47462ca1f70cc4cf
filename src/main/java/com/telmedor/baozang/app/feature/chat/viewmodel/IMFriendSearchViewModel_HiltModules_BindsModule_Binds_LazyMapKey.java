/*
 * Holds the class-name string that Dagger uses as the lazy map key for the friend-search view
 * model's map binding.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

public final class IMFriendSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.chat.viewmodel.IMFriendSearchViewModel";

  static IMFriendSearchViewModel keepFieldType;
}
