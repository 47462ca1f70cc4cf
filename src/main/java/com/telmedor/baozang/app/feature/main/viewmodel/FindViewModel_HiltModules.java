/*
 * Registers FindViewModel in two maps under the same lazy class key. BindsModule binds the class
 * to the view model, and KeyModule marks it in the key set.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FindViewModel_HiltModules {
  private FindViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(FindViewModel.class)
    public abstract ViewModel binds(FindViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(FindViewModel.class)
    public static boolean provide() {
      // The constant true is ignored; what matters is that the key is present.
      return true;
    }
  }
}
