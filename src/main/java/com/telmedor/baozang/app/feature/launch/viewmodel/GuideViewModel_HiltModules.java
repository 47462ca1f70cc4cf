/*
 * Registers GuideViewModel with Hilt's ViewModel map under a lazy class key. BindsModule maps the
 * concrete ViewModel to the ViewModel type, and KeyModule adds the same key to a key set with the
 * value true, which marks the ViewModel as available for injection.
 */
package com.telmedor.baozang.app.feature.launch.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GuideViewModel_HiltModules {
  private GuideViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(GuideViewModel.class)
    public abstract ViewModel binds(GuideViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(GuideViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
