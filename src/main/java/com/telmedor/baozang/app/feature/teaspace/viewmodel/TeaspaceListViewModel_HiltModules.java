/*
 * Registers TeaspaceListViewModel with Hilt's view-model lookup through two Dagger modules that
 * share one lazy class key. BindsModule puts the instance, typed as ViewModel, into the
 * HiltViewModelMap map. KeyModule adds a true entry to the matching key set.
 */
package com.telmedor.baozang.app.feature.teaspace.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TeaspaceListViewModel_HiltModules {
  private TeaspaceListViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(TeaspaceListViewModel.class)
    public abstract ViewModel binds(TeaspaceListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(TeaspaceListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
