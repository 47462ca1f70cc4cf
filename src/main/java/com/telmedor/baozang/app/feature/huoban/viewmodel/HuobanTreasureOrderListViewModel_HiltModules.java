/*
 * Registers HuobanTreasureOrderListViewModel with Hilt through two Dagger modules that contribute
 * entries keyed lazily by the view model's class.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanTreasureOrderListViewModel_HiltModules {
  private HuobanTreasureOrderListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true is only a marker; having the class in this key set is what lets Hilt
     * recognize it as a managed view model.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanTreasureOrderListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Contributes the view model to Hilt's map typed as ViewModel, so a lookup by its class key
     * returns the injected instance.
     */
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanTreasureOrderListViewModel.class)
    public abstract ViewModel binds(HuobanTreasureOrderListViewModel vm);
  }
}
