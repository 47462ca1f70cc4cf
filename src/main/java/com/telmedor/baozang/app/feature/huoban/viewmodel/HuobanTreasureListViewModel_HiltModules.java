/*
 * Registers HuobanTreasureListViewModel with Hilt through two Dagger multibinding modules, each
 * keyed lazily by the view model's class.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanTreasureListViewModel_HiltModules {
  private HuobanTreasureListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value is only a marker; the class's presence in this key set is what tells Hilt it
     * manages the view model.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanTreasureListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into Hilt's map as a plain ViewModel, so a lookup by its class key
     * yields the injected instance.
     */
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanTreasureListViewModel.class)
    public abstract ViewModel binds(HuobanTreasureListViewModel vm);
  }
}
