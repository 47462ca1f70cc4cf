/*
 * Builds FindViewModel objects. create() stores the navigator and app state providers, and get()
 * takes one value from each, in that order, and passes them to newInstance().
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FindViewModel_Factory implements Factory<FindViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * Private, so instances come through create(). The providers are not queried until get().
   */
  private FindViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public FindViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get());
  }

  public static FindViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider) {
    return new FindViewModel_Factory(navigatorProvider, appStateProvider);
  }

  /**
   * Callers holding both dependencies can use this directly; it does no more than call the
   * constructor.
   */
  public static FindViewModel newInstance(AppNavigator navigator, AppState appState) {
    return new FindViewModel(navigator, appState);
  }
}
