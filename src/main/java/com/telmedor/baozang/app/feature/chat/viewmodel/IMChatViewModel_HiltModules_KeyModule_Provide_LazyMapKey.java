/*
 * Holds the class name string used as the lazy map key for the KeyModule entry of IMChatViewModel.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

public final class IMChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.chat.viewmodel.IMChatViewModel";

  static IMChatViewModel keepFieldType;
}
