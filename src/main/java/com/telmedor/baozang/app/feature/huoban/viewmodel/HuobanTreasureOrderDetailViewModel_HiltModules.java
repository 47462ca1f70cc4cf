/*
 * Registers HuobanTreasureOrderDetailViewModel with Hilt via two Dagger modules that add entries
 * keyed lazily by the view model's class.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanTreasureOrderDetailViewModel_HiltModules {
  private HuobanTreasureOrderDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a fixed true as a marker; only the entry's presence in the key set matters, marking
     * the class as Hilt-managed.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanTreasureOrderDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into Hilt's map under the ViewModel type, keyed by class, so
     * lookup returns the injected instance.
     */
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanTreasureOrderDetailViewModel.class)
    public abstract ViewModel binds(HuobanTreasureOrderDetailViewModel vm);
  }
}
