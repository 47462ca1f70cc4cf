/*
 * Registers HuobanInfoChangeViewModel with Hilt through two Dagger modules keyed by the same lazy
 * class key. BindsModule maps that key to the view model as a ViewModel. KeyModule puts the same
 * key into the HiltViewModelMap key set with the value true.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanInfoChangeViewModel_HiltModules {
  private HuobanInfoChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanInfoChangeViewModel.class)
    public abstract ViewModel binds(HuobanInfoChangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanInfoChangeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
