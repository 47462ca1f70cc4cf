/*
 * Registers HuobanPointsListViewModel with Hilt's view model maps through two Dagger modules that
 * share a lazy class key. BindsModule exposes the view model as a ViewModel under that key, and
 * KeyModule enters the key into the key set.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanPointsListViewModel_HiltModules {
  private HuobanPointsListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanPointsListViewModel.class)
    public abstract ViewModel binds(HuobanPointsListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key set records membership, so the boolean value is fixed at true.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanPointsListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
