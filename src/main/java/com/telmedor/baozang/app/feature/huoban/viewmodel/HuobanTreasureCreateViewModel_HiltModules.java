/*
 * Registers HuobanTreasureCreateViewModel in Hilt's view model map in two paired entries.
 * BindsModule binds the injected instance, typed as ViewModel, under the class key. KeyModule adds
 * true under the same key to the key set to mark the class as present. The two @LazyClassKey
 * values must agree.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanTreasureCreateViewModel_HiltModules {
  private HuobanTreasureCreateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds needs no body; the concrete view model becomes the map's ViewModel value.
     */
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanTreasureCreateViewModel.class)
    public abstract ViewModel binds(HuobanTreasureCreateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanTreasureCreateViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
