/*
 * Registers FeedbackSubmitViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule adds the injected view model to the HiltViewModelMap keyed by its class. KeyModule
 * places the same class key into the key set, paired with the constant true.
 */
package com.telmedor.baozang.app.feature.feedback.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FeedbackSubmitViewModel_HiltModules {
  private FeedbackSubmitViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    // Default scope.
    @IntoMap
    @LazyClassKey(FeedbackSubmitViewModel.class)
    public abstract ViewModel binds(FeedbackSubmitViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(FeedbackSubmitViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
