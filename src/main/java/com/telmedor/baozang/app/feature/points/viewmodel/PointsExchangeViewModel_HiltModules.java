/*
 * Registers PointsExchangeViewModel in two Dagger maps keyed by its class. BindsModule binds the
 * instance as a ViewModel into the HiltViewModelMap map. KeyModule adds a true marker under the
 * same key to the key-set map, which lists the class without constructing it.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PointsExchangeViewModel_HiltModules {
  private PointsExchangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(PointsExchangeViewModel.class)
    public abstract ViewModel binds(PointsExchangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(PointsExchangeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
