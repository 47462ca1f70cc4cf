/*
 * Registers IMFriendRequestListViewModel with Hilt's view-model lookup under a lazy class key.
 * BindsModule adds the instance to the ViewModel map, and KeyModule adds true to the key set. Hilt
 * needs both entries to recognise the class and then construct it.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IMFriendRequestListViewModel_HiltModules {
  private IMFriendRequestListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(IMFriendRequestListViewModel.class)
    public abstract ViewModel binds(IMFriendRequestListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(IMFriendRequestListViewModel.class)
    public static boolean provide() {
      // Only the key's presence matters; the value is always true.
      return true;
    }
  }
}
