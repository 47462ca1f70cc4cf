/*
 * Builds PointsExchangeViewModel instances for Dagger from three providers. create stores them,
 * and each get call takes one value from each provider and passes navigator, app state and points
 * repository to newInstance, which runs the constructor.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

import com.telmedor.baozang.app.core.data.repository.PointsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointsExchangeViewModel_Factory implements Factory<PointsExchangeViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  /**
   * Supplies the PointsRepository that newInstance receives as exchangeRepository.
   */
  private final Provider<PointsRepository> exchangeRepositoryProvider;

  /**
   * Private, so create is the only way to obtain this factory.
   */
  private PointsExchangeViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<PointsRepository> exchangeRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.exchangeRepositoryProvider = exchangeRepositoryProvider;
  }

  /**
   * Returns a new view model on every call. Nothing here caches the instance or the provider
   * values.
   */
  @Override
  public PointsExchangeViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), exchangeRepositoryProvider.get());
  }

  public static PointsExchangeViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<PointsRepository> exchangeRepositoryProvider) {
    return new PointsExchangeViewModel_Factory(navigatorProvider, appStateProvider, exchangeRepositoryProvider);
  }

  /**
   * Can be called directly with dependencies already in hand, which bypasses the providers.
   * Argument order matches the constructor.
   */
  public static PointsExchangeViewModel newInstance(AppNavigator navigator, AppState appState,
      PointsRepository exchangeRepository) {
    return new PointsExchangeViewModel(navigator, appState, exchangeRepository);
  }
}
