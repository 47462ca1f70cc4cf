/*
 * Registers TreasureExcavatorListViewModel with Hilt's view model lookup. BindsModule binds the
 * concrete class to ViewModel under its class key, and KeyModule places the same key in the key
 * set.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TreasureExcavatorListViewModel_HiltModules {
  private TreasureExcavatorListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(TreasureExcavatorListViewModel.class)
    public abstract ViewModel binds(TreasureExcavatorListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(TreasureExcavatorListViewModel.class)
    public static boolean provide() {
      // A constant marker value; the presence of the key is what counts.
      return true;
    }
  }
}
