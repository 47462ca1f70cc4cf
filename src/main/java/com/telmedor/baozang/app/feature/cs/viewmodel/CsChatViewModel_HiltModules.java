/*
 * Registers CsChatViewModel with Hilt's view model lookup through two Dagger modules. BindsModule
 * maps the injected view model under its class key in the HiltViewModelMap. KeyModule contributes
 * that class key to the key set with a constant true value.
 */
package com.telmedor.baozang.app.feature.cs.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CsChatViewModel_HiltModules {
  private CsChatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    // Default scope.
    @IntoMap
    @LazyClassKey(CsChatViewModel.class)
    public abstract ViewModel binds(CsChatViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(CsChatViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
