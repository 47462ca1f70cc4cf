/*
 * Builds CitySelectViewModel objects for the dependency graph. The factory keeps providers for the
 * navigator, the app state and the common repository. Each get() reads all three and forwards them
 * by position to newInstance, which calls the constructor. The graph calls create once to wrap the
 * providers. newInstance lets callers that already hold the dependencies skip the providers.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CitySelectViewModel_Factory implements Factory<CitySelectViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private CitySelectViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public CitySelectViewModel get() {
    // The three providers are read fresh on every call, so any sharing of the repository or state
    // comes from their scoping elsewhere in the graph.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), commonRepositoryProvider.get());
  }

  public static CitySelectViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CommonRepository> commonRepositoryProvider) {
    return new CitySelectViewModel_Factory(navigatorProvider, appStateProvider, commonRepositoryProvider);
  }

  public static CitySelectViewModel newInstance(AppNavigator navigator, AppState appState,
      CommonRepository commonRepository) {
    return new CitySelectViewModel(navigator, appState, commonRepository);
  }
}
