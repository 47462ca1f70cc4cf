/*
 * Registers AboutViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * puts the instance binding into the class-keyed view-model map. KeyModule adds the same class
 * key, mapped to true, to the key set that Hilt checks to decide which view models it may create.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(
        AboutViewModel.class
     )
    public abstract ViewModel binds(AboutViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        AboutViewModel.class
     )
    public static boolean provide() {
      return true;
    }
  }
}
