/*
 * Registers HuobanAmountListViewModel with Hilt through two Dagger modules. BindsModule binds the
 * view model into the HiltViewModelMap under its class. KeyModule adds that class to the key set.
 * LazyClassKey keys both maps by the class name string.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanAmountListViewModel_HiltModules {
  /**
   * Only a container for the nested modules, so it is never instantiated.
   */
  private HuobanAmountListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanAmountListViewModel.class)
    public abstract ViewModel binds(HuobanAmountListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanAmountListViewModel.class)
    public static boolean provide() {
      // The constant true is a presence marker; the class key is what the key set carries.
      return true;
    }
  }
}
