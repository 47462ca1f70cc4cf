package com.telmedor.baozang.app.feature.location.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationVIewModel_HiltModules {
  private LocationVIewModel_HiltModules() {}

  /**
   * Registers LocationVIewModel in the ViewModel map under its lazy class key.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(LocationVIewModel.class)
    public abstract ViewModel binds(LocationVIewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * The value true only marks that LocationVIewModel has a map entry.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(LocationVIewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
