/*
 * Registers LogisticsTraceViewModel with Hilt through two Dagger modules. BindsModule puts the
 * instance binding into the class-keyed view-model map. KeyModule maps the same class key to true
 * in the key set Hilt checks before it creates a view model. Both entries are needed for the view
 * model to resolve.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogisticsTraceViewModel_HiltModules {
  private LogisticsTraceViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(
        LogisticsTraceViewModel.class
     )
    public abstract ViewModel binds(LogisticsTraceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(
        LogisticsTraceViewModel.class
     )
    public static boolean provide() {
      return true;
    }
  }
}
