/*
 * Builds GiftOrderPayViewModel instances from four providers: navigator, app state,
 * SavedStateHandle and order repository. create() keeps the providers, and get() resolves them in
 * constructor order and passes the values to newInstance(), which calls the constructor. Every
 * get() creates a fresh view model and queries each provider again.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.OrderRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GiftOrderPayViewModel_Factory implements Factory<GiftOrderPayViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Private so that construction goes through create(). The providers are stored but not resolved
   * yet.
   */
  private GiftOrderPayViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GiftOrderPayViewModel get() {
    // Makes one provider call per dependency on each invocation, in the order navigator, app
    // state, SavedStateHandle, repository that newInstance() expects.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), orderRepositoryProvider.get());
  }

  public static GiftOrderPayViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new GiftOrderPayViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, orderRepositoryProvider);
  }

  /**
   * Static constructor wrapper for callers that already hold the dependencies, with no provider
   * lookups.
   */
  public static GiftOrderPayViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, OrderRepository orderRepository) {
    return new GiftOrderPayViewModel(navigator, appState, savedStateHandle, orderRepository);
  }
}
