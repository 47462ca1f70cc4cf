/*
 * Registers HuobanHomeViewModel with Hilt through two Dagger modules that share one lazy class
 * key. BindsModule maps that key to the view model as a ViewModel. KeyModule adds the same key to
 * the HiltViewModelMap key set, mapped to true.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanHomeViewModel_HiltModules {
  private HuobanHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanHomeViewModel.class)
    public abstract ViewModel binds(HuobanHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanHomeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
