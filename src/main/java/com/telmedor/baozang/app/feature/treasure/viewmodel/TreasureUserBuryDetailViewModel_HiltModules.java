/*
 * Adds the bury-detail ViewModel to Hilt's ViewModel map through BindsModule and marks its class
 * in the key set through KeyModule, both under the same lazy class key.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TreasureUserBuryDetailViewModel_HiltModules {
  private TreasureUserBuryDetailViewModel_HiltModules() {
  }

  /**
   * The module is abstract and has a private constructor: it is only read for its binding and is
   * never instantiated.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(TreasureUserBuryDetailViewModel.class)
    public abstract ViewModel binds(TreasureUserBuryDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(TreasureUserBuryDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
