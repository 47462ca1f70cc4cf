/*
 * Builds CameraCaptureViewModel objects: the factory keeps a navigator provider and an app-state
 * provider, and each get() reads both and passes them by position to newInstance, which calls the
 * constructor. The graph calls create once to wrap the providers. newInstance also lets callers
 * build the view model directly from dependencies they already hold.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CameraCaptureViewModel_Factory implements Factory<CameraCaptureViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private CameraCaptureViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public CameraCaptureViewModel get() {
    // A new view model is built on every get(); this factory caches nothing.
    return newInstance(navigatorProvider.get(), appStateProvider.get());
  }

  public static CameraCaptureViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider) {
    return new CameraCaptureViewModel_Factory(navigatorProvider, appStateProvider);
  }

  public static CameraCaptureViewModel newInstance(AppNavigator navigator, AppState appState) {
    return new CameraCaptureViewModel(navigator, appState);
  }
}
