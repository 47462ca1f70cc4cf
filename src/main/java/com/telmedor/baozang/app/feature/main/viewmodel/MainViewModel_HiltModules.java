/*
 * Adds MainViewModel to two multibound maps under one lazy class key. BindsModule maps the class
 * to the instance as a ViewModel, and KeyModule records the key in a key set.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    public static boolean provide() {
      // The entry's presence is what counts; the value is always true.
      return true;
    }
  }
}
