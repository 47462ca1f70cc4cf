/*
 * Registers GiftOrderListViewModel with Hilt's view model maps through two Dagger modules keyed by
 * the same class. KeyModule adds the class to the key set of injectable view models, and
 * BindsModule maps that key to the concrete view model as a ViewModel.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GiftOrderListViewModel_HiltModules {
  private GiftOrderListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(GiftOrderListViewModel.class)
    public static boolean provide() {
      // Always true; the entry's class key carries the registration and the value does not vary.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(GiftOrderListViewModel.class)
    public abstract ViewModel binds(GiftOrderListViewModel vm);
  }
}
