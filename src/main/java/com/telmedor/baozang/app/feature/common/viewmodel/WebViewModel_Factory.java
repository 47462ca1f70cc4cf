/*
 * Creates WebViewModel instances for Dagger from four providers: AppNavigator, AppState,
 * SavedStateHandle and Context. create() stores the providers. Each get() draws one value from
 * every provider in constructor order and passes them to newInstance(). The SavedStateHandle
 * provider lets each ViewModel receive its own saved state, while sharing of the other values
 * follows their providers' scope.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * Supplies the per-ViewModel saved state, letting WebViewModel read state that is kept across
   * process recreation.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private WebViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebViewModel get() {
    // Order matters here: navigator, app state, saved state, then context, matching the
    // WebViewModel constructor's parameters.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), contextProvider.get());
  }

  public static WebViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider) {
    return new WebViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, contextProvider);
  }

  /**
   * Takes already-resolved values, so it can build the ViewModel directly, for example with a test
   * SavedStateHandle.
   */
  public static WebViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, Context context) {
    return new WebViewModel(navigator, appState, savedStateHandle, context);
  }
}
