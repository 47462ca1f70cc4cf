/*
 * Registers CategoryViewModel with Hilt's view-model lookup through two map entries, both keyed by
 * the view model's class name. KeyModule puts the class into the key set, and BindsModule maps the
 * same key to the injected instance, exposed as a plain ViewModel.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CategoryViewModel_HiltModules {
  private CategoryViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(CategoryViewModel.class)
    public static boolean provide() {
      // The value carries no information; only the presence of the key in the set matters.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(CategoryViewModel.class)
    public abstract ViewModel binds(CategoryViewModel viewModel);
  }
}
