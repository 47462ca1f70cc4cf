/*
 * Registers IMForwardSelectFriendViewModel with Hilt's view model map using two Dagger modules
 * keyed by the same class. BindsModule maps the key to the view model binding, and KeyModule
 * contributes the key to the key set that marks the class as available.
 */
package com.telmedor.baozang.app.feature.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IMForwardSelectFriendViewModel_HiltModules {
  private IMForwardSelectFriendViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(IMForwardSelectFriendViewModel.class)
    public abstract ViewModel binds(IMForwardSelectFriendViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(IMForwardSelectFriendViewModel.class)
    public static boolean provide() {
      // The value itself is a marker; only the key's presence in the set matters.
      return true;
    }
  }
}
