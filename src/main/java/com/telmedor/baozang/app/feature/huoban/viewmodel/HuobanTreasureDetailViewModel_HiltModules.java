/*
 * Places HuobanTreasureDetailViewModel in Hilt's view model map in two paired parts. BindsModule
 * binds the injected instance as a ViewModel under the class key. KeyModule adds true under that
 * same key to the key set, marking the class as available. Both @LazyClassKey annotations must
 * name the same class.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanTreasureDetailViewModel_HiltModules {
  private HuobanTreasureDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanTreasureDetailViewModel.class)
    public abstract ViewModel binds(HuobanTreasureDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The KeySet qualifier routes this boolean to the key-set map, apart from the instance map.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanTreasureDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
