/*
 * Registers UserAgreementViewModel with Hilt's ViewModel maps through two Dagger modules.
 * KeyModule contributes a true key-set entry under the ViewModel's lazy class key. BindsModule
 * maps that same key to the injected instance, so lookups by class resolve through both maps
 * consistently.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserAgreementViewModel_HiltModules {
  private UserAgreementViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @LazyClassKey(UserAgreementViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(UserAgreementViewModel.class)
    public abstract ViewModel binds(UserAgreementViewModel vm);
  }
}
