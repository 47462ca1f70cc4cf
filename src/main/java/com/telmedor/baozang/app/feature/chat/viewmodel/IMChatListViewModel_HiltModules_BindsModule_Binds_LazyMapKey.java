/*
 * Holds the class name string that serves as the lazy map key for the BindsModule entry of
 * IMChatListViewModel.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

public final class IMChatListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.chat.viewmodel.IMChatListViewModel";

  static IMChatListViewModel keepFieldType;
}
