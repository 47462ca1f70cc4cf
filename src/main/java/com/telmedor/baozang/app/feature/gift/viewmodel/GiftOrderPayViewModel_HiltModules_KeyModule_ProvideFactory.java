/*
 * Presents KeyModule.provide() as a Dagger factory for the key set entry of GiftOrderPayViewModel.
 * Both get() and provide() return the constant true.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel;

import dagger.internal.Factory;

public final class GiftOrderPayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GiftOrderPayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one stateless instance that is made when InstanceHolder is first loaded and is
    // reused by every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiftOrderPayViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final GiftOrderPayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftOrderPayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
