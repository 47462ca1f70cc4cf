/*
 * Exposes the detail key module's constant true through the Factory interface. create() always
 * returns the same holder instance, and get() boxes the result of provide().
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import dagger.internal.Factory;

public final class TreasureUserBuryDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TreasureUserBuryDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TreasureUserBuryDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised lazily: its instance is built the first time create() touches it.
   */
  private static final class InstanceHolder {
    static final TreasureUserBuryDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TreasureUserBuryDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
