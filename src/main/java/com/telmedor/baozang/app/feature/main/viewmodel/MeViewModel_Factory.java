/*
 * Builds MeViewModel objects. create() stores providers for the navigator, app state and the
 * footprint and order repositories. get() takes one value from each and forwards them to the
 * static newInstance(), which calls the constructor.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

import com.telmedor.baozang.app.core.data.repository.FootprintRepository;
import com.telmedor.baozang.app.core.data.repository.OrderRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MeViewModel_Factory implements Factory<MeViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<FootprintRepository> footprintRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Private. Providers are stored unqueried, so dependencies are resolved only when get() runs.
   */
  private MeViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<FootprintRepository> footprintRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.footprintRepositoryProvider = footprintRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public MeViewModel get() {
    // Arguments evaluate left to right, so a throwing provider stops the later ones and no view
    // model is built.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), footprintRepositoryProvider.get(), orderRepositoryProvider.get());
  }

  public static MeViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<FootprintRepository> footprintRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new MeViewModel_Factory(navigatorProvider, appStateProvider, footprintRepositoryProvider, orderRepositoryProvider);
  }

  /**
   * Usable directly by code that already holds all four dependencies; the order matches the
   * constructor.
   */
  public static MeViewModel newInstance(AppNavigator navigator, AppState appState,
      FootprintRepository footprintRepository, OrderRepository orderRepository) {
    return new MeViewModel(navigator, appState, footprintRepository, orderRepository);
  }
}
