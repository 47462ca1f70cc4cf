/*
 * Builds FootprintViewModel objects for Dagger from three providers: a navigator, the shared
 * AppState and a FootprintRepository. create() stores the providers. Each get() resolves all three
 * and passes them to the static newInstance, which calls the constructor. Callers that already
 * hold the dependencies can use newInstance directly.
 */
package com.telmedor.baozang.app.feature.user.viewmodel;

import com.telmedor.baozang.app.core.data.repository.FootprintRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FootprintViewModel_Factory implements Factory<FootprintViewModel> {
  /**
   * Each provider is kept unresolved until get() runs.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<FootprintRepository> footprintRepositoryProvider;

  private FootprintViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<FootprintRepository> footprintRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.footprintRepositoryProvider = footprintRepositoryProvider;
  }

  @Override
  public FootprintViewModel get() {
    // Each call builds a new view model; the argument order matches the newInstance parameters.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), footprintRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to get a factory.
   */
  public static FootprintViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<FootprintRepository> footprintRepositoryProvider) {
    return new FootprintViewModel_Factory(navigatorProvider, appStateProvider, footprintRepositoryProvider);
  }

  public static FootprintViewModel newInstance(AppNavigator navigator, AppState appState,
      FootprintRepository footprintRepository) {
    return new FootprintViewModel(navigator, appState, footprintRepository);
  }
}
