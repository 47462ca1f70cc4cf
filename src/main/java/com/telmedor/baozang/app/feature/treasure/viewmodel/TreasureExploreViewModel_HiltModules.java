/*
 * Registers TreasureExploreViewModel with Hilt's ViewModel map through two Dagger modules.
 * KeyModule adds the class key to the key set. BindsModule maps that same key to the injected
 * ViewModel, typed as ViewModel. Both modules must name the same class, or the key and its binding
 * will not match.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TreasureExploreViewModel_HiltModules {
  private TreasureExploreViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(TreasureExploreViewModel.class)
    public static boolean provide() {
      // The true value carries no data. Only the presence of the key in the set matters.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(TreasureExploreViewModel.class)
    public abstract ViewModel binds(TreasureExploreViewModel vm);
  }
}
