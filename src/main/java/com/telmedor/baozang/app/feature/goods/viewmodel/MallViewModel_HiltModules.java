/*
 * Registers MallViewModel with Hilt's view model map in two parts. BindsModule exposes the
 * instance as a ViewModel under its class key, and KeyModule adds that same key to the map's key
 * set.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MallViewModel_HiltModules {
  private MallViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(MallViewModel.class)
    public abstract ViewModel binds(MallViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(MallViewModel.class)
    public static boolean provide() {
      // Only a marker; the class key on this method is what matters.
      return true;
    }
  }
}
