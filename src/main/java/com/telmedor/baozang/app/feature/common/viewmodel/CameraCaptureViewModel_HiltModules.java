/*
 * Registers CameraCaptureViewModel with Hilt through two Dagger modules. BindsModule binds the
 * instance into the view-model map under its class key. KeyModule puts that same key, mapped to
 * true, into the key set Hilt consults before creating a view model. Both entries are needed for
 * the view model to be resolved.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CameraCaptureViewModel_HiltModules {
  private CameraCaptureViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(
        CameraCaptureViewModel.class
     )
    public abstract ViewModel binds(CameraCaptureViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        CameraCaptureViewModel.class
     )
    public static boolean provide() {
      return true;
    }
  }
}
