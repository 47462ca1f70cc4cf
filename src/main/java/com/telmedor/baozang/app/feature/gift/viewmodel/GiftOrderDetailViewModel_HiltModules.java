/*
 * Registers GiftOrderDetailViewModel with Hilt's view model maps through two Dagger modules keyed
 * by the same class. KeyModule puts the class into the key set of injectable view models, and
 * BindsModule binds the class key to the concrete instance typed as ViewModel.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GiftOrderDetailViewModel_HiltModules {
  private GiftOrderDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(GiftOrderDetailViewModel.class)
    public static boolean provide() {
      // Constant true; the class key of this entry is what marks the view model in the key set.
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
    @LazyClassKey(GiftOrderDetailViewModel.class)
    public abstract ViewModel binds(GiftOrderDetailViewModel vm);
  }
}
