/*
 * Adds LoginViewModel to Hilt's view model maps. BindsModule maps the class key to the instance,
 * typed as ViewModel, and KeyModule puts the same key in the key set.
 */
package com.telmedor.baozang.app.feature.auth.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(LoginViewModel.class)
    public static boolean provide() {
      // A constant marker. Only the @LazyClassKey key carries meaning.
      return true;
    }
  }
}
