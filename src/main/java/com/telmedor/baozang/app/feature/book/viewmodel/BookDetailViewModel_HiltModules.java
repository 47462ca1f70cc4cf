/*
 * Registers BookDetailViewModel with Hilt under one class-name key in two multibound maps.
 * BindsModule maps that key to the view model binding, and KeyModule puts the same key into the
 * key-set map.
 */
package com.telmedor.baozang.app.feature.book.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BookDetailViewModel_HiltModules {
  private BookDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(BookDetailViewModel.class)
    public abstract ViewModel binds(BookDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(BookDetailViewModel.class)
    public static boolean provide() {
      // Only the key's presence counts, and the value is always true.
      return true;
    }
  }
}
