/*
 * Builds PointsExchangeOrderViewModel instances for Dagger from three providers. create stores
 * them, and each get call takes one value from each provider and passes navigator, app state and
 * points repository to newInstance, which runs the constructor.
 */
package com.telmedor.baozang.app.feature.points.viewmodel;

import com.telmedor.baozang.app.core.data.repository.PointsRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointsExchangeOrderViewModel_Factory implements Factory<PointsExchangeOrderViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<PointsRepository> pointsRepositoryProvider;

  /**
   * Private, so create is the only way to obtain this factory.
   */
  private PointsExchangeOrderViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<PointsRepository> pointsRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.pointsRepositoryProvider = pointsRepositoryProvider;
  }

  /**
   * Returns a new view model on every call. Nothing here caches either the instance or the
   * provider values.
   */
  @Override
  public PointsExchangeOrderViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), pointsRepositoryProvider.get());
  }

  public static PointsExchangeOrderViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<PointsRepository> pointsRepositoryProvider) {
    return new PointsExchangeOrderViewModel_Factory(navigatorProvider, appStateProvider, pointsRepositoryProvider);
  }

  /**
   * Can be called directly with dependencies already in hand, which skips the providers. Argument
   * order matches the constructor.
   */
  public static PointsExchangeOrderViewModel newInstance(AppNavigator navigator, AppState appState,
      PointsRepository pointsRepository) {
    return new PointsExchangeOrderViewModel(navigator, appState, pointsRepository);
  }
}
