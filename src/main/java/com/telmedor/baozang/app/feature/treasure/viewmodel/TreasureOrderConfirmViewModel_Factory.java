/*
 * Builds TreasureOrderConfirmViewModel objects for Dagger from five providers: context, navigator,
 * app state, order repository and cart repository. The create method stores the providers. Each
 * get call pulls a value from each one in turn and passes them to newInstance, which calls the
 * constructor. Unlike the other factories here, context comes first. The class holds no state
 * other than its providers.
 */
package com.telmedor.baozang.app.feature.treasure.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.CartRepository;
import com.telmedor.baozang.app.core.data.repository.OrderRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TreasureOrderConfirmViewModel_Factory implements Factory<TreasureOrderConfirmViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  private TreasureOrderConfirmViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public TreasureOrderConfirmViewModel get() {
    // The order is context, navigator, app state, order repository, then cart repository, matching
    // the constructor. Since the two repositories are different types, a swap would fail to
    // compile rather than pass the wrong object.
    return newInstance(contextProvider.get(), navigatorProvider.get(), appStateProvider.get(), orderRepositoryProvider.get(), cartRepositoryProvider.get());
  }

  /**
   * The only way to get this factory, because its constructor is private. The providers are kept
   * and queried again on every get call.
   */
  public static TreasureOrderConfirmViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    return new TreasureOrderConfirmViewModel_Factory(contextProvider, navigatorProvider, appStateProvider, orderRepositoryProvider, cartRepositoryProvider);
  }

  /**
   * Creates the ViewModel from concrete values. The get method delegates here, so any change to
   * the constructor's signature needs an edit in just this method and get.
   */
  public static TreasureOrderConfirmViewModel newInstance(Context context, AppNavigator navigator,
      AppState appState, OrderRepository orderRepository, CartRepository cartRepository) {
    return new TreasureOrderConfirmViewModel(context, navigator, appState, orderRepository, cartRepository);
  }
}
