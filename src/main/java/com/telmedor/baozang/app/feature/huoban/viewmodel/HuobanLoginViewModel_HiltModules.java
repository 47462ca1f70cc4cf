/*
 * Registers HuobanLoginViewModel with Hilt's view model maps through two Dagger modules that share
 * one lazy class key. BindsModule maps that key to the view model as a ViewModel, and KeyModule
 * puts the same key into the key set.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanLoginViewModel_HiltModules {
  private HuobanLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(HuobanLoginViewModel.class)
    public abstract ViewModel binds(HuobanLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key being present in the key set is what counts, and the value is fixed at true.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanLoginViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
