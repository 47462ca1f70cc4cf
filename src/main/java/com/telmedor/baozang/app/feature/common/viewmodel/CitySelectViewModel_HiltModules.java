/*
 * Registers CitySelectViewModel with Hilt using two Dagger modules. BindsModule maps the class key
 * to the view-model instance binding. KeyModule maps the same key to true in the key set Hilt
 * checks before it will create that view model.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CitySelectViewModel_HiltModules {
  private CitySelectViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(
        CitySelectViewModel.class
     )
    public abstract ViewModel binds(CitySelectViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        CitySelectViewModel.class
     )
    public static boolean provide() {
      return true;
    }
  }
}
