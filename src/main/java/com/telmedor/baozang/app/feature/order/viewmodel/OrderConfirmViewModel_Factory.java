/*
 * Builds OrderConfirmViewModel instances for Dagger from four providers: navigator, app state,
 * saved-state handle and order repository. create stores the providers, and get resolves each one
 * and hands the four results to newInstance, which calls the constructor. The factory keeps no
 * state besides the providers.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.OrderRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderConfirmViewModel_Factory implements Factory<OrderConfirmViewModel> {
  // Providers stay unresolved until get runs, so building the factory does no work on the
  // dependencies.
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private OrderConfirmViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  // Arguments are evaluated in the written order, navigator first and order repository last. Every
  // call constructs a new OrderConfirmViewModel.
  @Override
  public OrderConfirmViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), orderRepositoryProvider.get());
  }

  // The private constructor makes create the only way to get a factory. It stores the providers
  // without calling them.
  public static OrderConfirmViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new OrderConfirmViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, orderRepositoryProvider);
  }

  // Builds the view model directly from dependencies that are already resolved.
  public static OrderConfirmViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, OrderRepository orderRepository) {
    return new OrderConfirmViewModel(navigator, appState, savedStateHandle, orderRepository);
  }
}
