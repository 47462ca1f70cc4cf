/*
 * Registers HuobanHelperListViewModel with Hilt through two Dagger modules that use the same lazy
 * class key. BindsModule maps the key to the view model as a ViewModel. KeyModule marks the same
 * key as present in the view-model key set by mapping it to true.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanHelperListViewModel_HiltModules {
  private HuobanHelperListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanHelperListViewModel.class)
    public abstract ViewModel binds(HuobanHelperListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanHelperListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
