/*
 * Builds OrderPayViewModel instances for Dagger from five providers: navigator, app state,
 * saved-state handle, common repository and order repository. create stores the providers. Each
 * get resolves all five and hands them to newInstance, which calls the constructor. No other state
 * lives in the factory.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.repository.OrderRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderPayViewModel_Factory implements Factory<OrderPayViewModel> {
  // Held unresolved, so get asks each provider every time it builds a view model. Reuse of the
  // repositories is decided by their bindings.
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private OrderPayViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  // Providers are queried left to right, navigator first and order repository last. Every call
  // constructs a new OrderPayViewModel.
  @Override
  public OrderPayViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), commonRepositoryProvider.get(), orderRepositoryProvider.get());
  }

  // The private constructor leaves create as the only entry point. It calls none of the providers.
  public static OrderPayViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CommonRepository> commonRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new OrderPayViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, commonRepositoryProvider, orderRepositoryProvider);
  }

  // Here the common repository comes before the order repository. This order must match
  // OrderPayViewModel's constructor.
  public static OrderPayViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, CommonRepository commonRepository,
      OrderRepository orderRepository) {
    return new OrderPayViewModel(navigator, appState, savedStateHandle, commonRepository, orderRepository);
  }
}
