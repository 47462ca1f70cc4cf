/*
 * Registers OrderListViewModel with Hilt. BindsModule maps its class key to the injected instance
 * in HiltViewModelMap, and KeyModule maps the same key to true in the HiltViewModelMap.KeySet map.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderListViewModel_HiltModules {
  private OrderListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(OrderListViewModel.class)
    public abstract ViewModel binds(OrderListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(OrderListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
