/*
 * Builds SplashViewModel instances from two providers, navigator and app state, which are read in
 * that order on each get call. The constructor is private, so create is the public entry point,
 * and newInstance builds the ViewModel without going through providers.
 */
package com.telmedor.baozang.app.feature.launch.viewmodel;

import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private SplashViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public SplashViewModel get() {
    // Nothing is cached here, so every call constructs a new SplashViewModel.
    return newInstance(navigatorProvider.get(), appStateProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider) {
    return new SplashViewModel_Factory(navigatorProvider, appStateProvider);
  }

  public static SplashViewModel newInstance(AppNavigator navigator, AppState appState) {
    return new SplashViewModel(navigator, appState);
  }
}
