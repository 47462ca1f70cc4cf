/*
 * Builds GuideViewModel instances for dependency injection. It holds one provider per constructor
 * argument, and each get call reads every provider once and passes the values in the order
 * navigator, app state, saved state handle, context. The constructor is private, so factories come
 * only from the static create method. newInstance builds the ViewModel directly from values
 * already in hand.
 */
package com.telmedor.baozang.app.feature.launch.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GuideViewModel_Factory implements Factory<GuideViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private GuideViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GuideViewModel get() {
    // The providers are read on every call, so each call builds a new ViewModel that receives
    // whatever the providers return at that moment.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), contextProvider.get());
  }

  public static GuideViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider) {
    return new GuideViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, contextProvider);
  }

  public static GuideViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, Context context) {
    return new GuideViewModel(navigator, appState, savedStateHandle, context);
  }
}
