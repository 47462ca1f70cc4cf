/*
 * Registers HuobanBusinessViewModel with Hilt's ViewModel lookup through two Dagger modules.
 * KeyModule adds the class to the key set, and BindsModule maps the same class key to the instance
 * Dagger builds. Both modules key by class name through a lazy class key.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HuobanBusinessViewModel_HiltModules {
  private HuobanBusinessViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(HuobanBusinessViewModel.class)
    public static boolean provide() {
      // The value is fixed; only the key's presence in the set counts.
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
    @LazyClassKey(HuobanBusinessViewModel.class)
    public abstract ViewModel binds(HuobanBusinessViewModel vm);
  }
}
