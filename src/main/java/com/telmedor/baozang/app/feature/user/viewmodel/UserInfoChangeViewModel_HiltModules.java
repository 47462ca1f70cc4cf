/*
 * Registers UserInfoChangeViewModel with Hilt through two Dagger modules keyed by the same lazy
 * class key. BindsModule maps the concrete view model into the HiltViewModelMap-qualified
 * ViewModel map. KeyModule puts a true entry under that key into the key set, and the entries only
 * pair up when both keys name the same class.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserInfoChangeViewModel_HiltModules {
  private UserInfoChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(UserInfoChangeViewModel.class)
    public abstract ViewModel binds(UserInfoChangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Boolean marker entry in the key-set map, paired with the binding above through the shared
     * class key.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(UserInfoChangeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
