/*
 * Registers AddressDetailViewModel with Hilt's view model map through two Dagger modules.
 * BindsModule maps the class key to the injected instance. KeyModule puts a true entry under the
 * same LazyClassKey into the key set. Both modules must use the same key for Hilt to match them.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddressDetailViewModel_HiltModules {
  private AddressDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(AddressDetailViewModel.class)
    public abstract ViewModel binds(AddressDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(AddressDetailViewModel.class)
    public static boolean provide() {
      // The value is fixed at true; the entry records the key.
      return true;
    }
  }
}
