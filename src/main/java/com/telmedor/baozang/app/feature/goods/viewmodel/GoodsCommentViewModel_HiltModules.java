/*
 * Registers GoodsCommentViewModel with Hilt's view-model lookup through two map entries, both
 * keyed by its class name. KeyModule places the class in the key set, and BindsModule maps that
 * same key to the injected instance, exposed as ViewModel.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GoodsCommentViewModel_HiltModules {
  private GoodsCommentViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(GoodsCommentViewModel.class)
    public static boolean provide() {
      // The value itself is ignored; only the key's presence in the set is used.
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
    @LazyClassKey(GoodsCommentViewModel.class)
    public abstract ViewModel binds(GoodsCommentViewModel viewModel);
  }
}
