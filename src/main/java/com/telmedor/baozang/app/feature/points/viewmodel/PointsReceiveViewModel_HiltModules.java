/*
 * Registers PointsReceiveViewModel with Hilt through two Dagger modules. BindsModule maps the
 * injected instance under its class key in the Hilt view-model map. KeyModule adds the same class
 * key to the key set.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PointsReceiveViewModel_HiltModules {
  /**
   * Private, since the outer class only groups the two modules.
   */
  private PointsReceiveViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(PointsReceiveViewModel.class)
    public abstract ViewModel binds(PointsReceiveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(PointsReceiveViewModel.class)
    public static boolean provide() {
      // Hilt reads this entry only for the class key it adds, so the value is a fixed true.
      return true;
    }
  }
}
