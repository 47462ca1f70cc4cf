/*
 * Registers HuobanRegisterViewModel with Hilt's view model map in two linked entries. BindsModule
 * maps the class key to the injected instance, typed as ViewModel. KeyModule puts true under the
 * same key in the key set, which marks the class as present. Both entries must use the same key to
 * stay paired.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanRegisterViewModel_HiltModules {
  private HuobanRegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanRegisterViewModel.class)
    public abstract ViewModel binds(HuobanRegisterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanRegisterViewModel.class)
    public static boolean provide() {
      // Only the key matters here; the value is a constant marker.
      return true;
    }
  }
}
