/*
 * Registers PrivacyPolicyViewModel with Hilt through two Dagger modules. BindsModule maps its
 * class key to the instance binding in the view-model map. KeyModule maps the same key to true in
 * the key set Hilt consults before creating a view model. A view model missing from either map
 * would not resolve.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrivacyPolicyViewModel_HiltModules {
  private PrivacyPolicyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(
        PrivacyPolicyViewModel.class
     )
    public abstract ViewModel binds(PrivacyPolicyViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        PrivacyPolicyViewModel.class
     )
    public static boolean provide() {
      return true;
    }
  }
}
