/*
 * Registers FootprintViewModel with Hilt's view model map through two Dagger modules. BindsModule
 * maps the class key to the injected instance. KeyModule adds a true entry under the same
 * LazyClassKey to the key set. Both modules must share the key for Hilt to match them.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FootprintViewModel_HiltModules {
  private FootprintViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(FootprintViewModel.class)
    public abstract ViewModel binds(FootprintViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(FootprintViewModel.class)
    public static boolean provide() {
      // The value is fixed at true; the entry records the key.
      return true;
    }
  }
}
