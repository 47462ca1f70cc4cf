/*
 * Registers HuobanHelperAddViewModel with Hilt's view-model machinery through two Dagger modules
 * that share one lazy class key. BindsModule maps that key to the view model, bound as ViewModel.
 * KeyModule puts the same key into the HiltViewModelMap key set with the value true.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanHelperAddViewModel_HiltModules {
  private HuobanHelperAddViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanHelperAddViewModel.class)
    public abstract ViewModel binds(HuobanHelperAddViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanHelperAddViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
