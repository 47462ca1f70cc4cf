/*
 * Registers IMFriendListViewModel with Hilt's view-model lookup. BindsModule puts the instance
 * into the ViewModel map, and KeyModule puts true into the key set. Both entries use a lazy class
 * key, so the class is known to Hilt before any instance is built.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IMFriendListViewModel_HiltModules {
  private IMFriendListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(IMFriendListViewModel.class)
    public abstract ViewModel binds(IMFriendListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(IMFriendListViewModel.class)
    public static boolean provide() {
      // The value carries no meaning beyond marking the key as present in the key set.
      return true;
    }
  }
}
