/*
 * Registers the location-selection ViewModel in two Hilt maps keyed by the same class. BindsModule
 * exposes the instance as a ViewModel, and KeyModule adds a true marker to the key set.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TreasureSelectLocationViewModel_HiltModules {
  private TreasureSelectLocationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract with no body: Dagger supplies the injected argument itself as the map
     * value.
     */
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(TreasureSelectLocationViewModel.class)
    public abstract ViewModel binds(TreasureSelectLocationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(TreasureSelectLocationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
