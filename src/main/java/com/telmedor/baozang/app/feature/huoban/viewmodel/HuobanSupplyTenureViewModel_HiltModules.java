/*
 * Adds HuobanSupplyTenureViewModel to Hilt's view model map in two linked parts. BindsModule binds
 * the injected instance as a ViewModel under its class key. KeyModule adds true under that same
 * key to the key set, so the class counts as available. Both annotations must name the same class.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanSupplyTenureViewModel_HiltModules {
  private HuobanSupplyTenureViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanSupplyTenureViewModel.class)
    public abstract ViewModel binds(HuobanSupplyTenureViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanSupplyTenureViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
