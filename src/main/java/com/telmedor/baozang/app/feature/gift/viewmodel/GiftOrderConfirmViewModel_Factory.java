/*
 * Builds GiftOrderConfirmViewModel instances for dependency injection from five providers:
 * navigator, app state, order repository, cart repository and Android Context. create() stores the
 * providers, get() resolves each one and passes the values to newInstance(), which calls the view
 * model's constructor. Each get() asks every provider again, so whether the navigator or
 * repositories are shared between view models depends on how those providers are scoped, not on
 * this class.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.CartRepository;
import com.telmedor.baozang.app.core.data.repository.OrderRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GiftOrderConfirmViewModel_Factory implements Factory<GiftOrderConfirmViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private so that instances come only from create(). The fields keep the providers unresolved
   * until get() runs.
   */
  private GiftOrderConfirmViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<OrderRepository> orderRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider, Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GiftOrderConfirmViewModel get() {
    // Builds a new view model on every call. The argument order here must match newInstance() and
    // the constructor exactly, since two Context-free repositories sit side by side and a swap
    // would not compile only if their types differ.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), orderRepositoryProvider.get(), cartRepositoryProvider.get(), contextProvider.get());
  }

  public static GiftOrderConfirmViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider, Provider<Context> contextProvider) {
    return new GiftOrderConfirmViewModel_Factory(navigatorProvider, appStateProvider, orderRepositoryProvider, cartRepositoryProvider, contextProvider);
  }

  /**
   * Static path that bypasses the providers, for callers that already hold all five dependencies.
   */
  public static GiftOrderConfirmViewModel newInstance(AppNavigator navigator, AppState appState,
      OrderRepository orderRepository, CartRepository cartRepository, Context context) {
    return new GiftOrderConfirmViewModel(navigator, appState, orderRepository, cartRepository, context);
  }
}
