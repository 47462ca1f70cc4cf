/*
 * Registers the bury-list ViewModel under its class in two Hilt maps. BindsModule contributes the
 * instance as a ViewModel, and KeyModule contributes a true marker to the key set. Both keys must
 * name the same class.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TreasureUserBuryListViewModel_HiltModules {
  private TreasureUserBuryListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(TreasureUserBuryListViewModel.class)
    public abstract ViewModel binds(TreasureUserBuryListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; only the presence of the key matters.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(TreasureUserBuryListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
