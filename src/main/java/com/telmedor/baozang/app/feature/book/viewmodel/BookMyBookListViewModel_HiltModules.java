/*
 * Registers BookMyBookListViewModel with Hilt. BindsModule adds the view model binding to the view
 * model map, and KeyModule adds the same class-name key to the key-set map.
 */
package com.telmedor.baozang.app.feature.book.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BookMyBookListViewModel_HiltModules {
  private BookMyBookListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(BookMyBookListViewModel.class)
    public abstract ViewModel binds(BookMyBookListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(BookMyBookListViewModel.class)
    public static boolean provide() {
      // The returned true carries no meaning beyond marking that the key is present.
      return true;
    }
  }
}
