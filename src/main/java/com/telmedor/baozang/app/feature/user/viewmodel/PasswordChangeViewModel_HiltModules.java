/*
 * Registers PasswordChangeViewModel with Hilt through two Dagger modules keyed by the same lazy
 * class key. BindsModule maps the concrete view model into the HiltViewModelMap-qualified
 * ViewModel map. KeyModule adds a true entry to the matching key set, and both keys must name the
 * same class to line up.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PasswordChangeViewModel_HiltModules {
  private PasswordChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(PasswordChangeViewModel.class)
    public abstract ViewModel binds(PasswordChangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Boolean entry under the same class key as the binding above, placed in the key-set map.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(PasswordChangeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
