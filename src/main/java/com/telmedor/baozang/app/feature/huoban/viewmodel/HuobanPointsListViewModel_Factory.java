/*
 * Builds HuobanPointsListViewModel instances for Dagger. create captures providers for the
 * navigator, the app state and the two repositories. Each get() takes one value from every
 * provider and passes them to newInstance, which constructs the view model. Callers that already
 * hold these four dependencies can call newInstance directly.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanPointsListViewModel_Factory implements Factory<HuobanPointsListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  /**
   * Private constructor; create is the only route to an instance.
   */
  private HuobanPointsListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
  }

  /**
   * Each call queries every provider again and returns a new view model, because this factory
   * holds no cached result.
   */
  @Override
  public HuobanPointsListViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), huobanRepositoryProvider.get(), huobanStoreRepositoryProvider.get());
  }

  public static HuobanPointsListViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    return new HuobanPointsListViewModel_Factory(navigatorProvider, appStateProvider, huobanRepositoryProvider, huobanStoreRepositoryProvider);
  }

  /**
   * The parameter order must stay in step with the view model constructor: navigator, app state,
   * Huoban repository, then store repository.
   */
  public static HuobanPointsListViewModel newInstance(AppNavigator navigator, AppState appState,
      HuobanRepository huobanRepository, HuobanStoreRepository huobanStoreRepository) {
    return new HuobanPointsListViewModel(navigator, appState, huobanRepository, huobanStoreRepository);
  }
}
