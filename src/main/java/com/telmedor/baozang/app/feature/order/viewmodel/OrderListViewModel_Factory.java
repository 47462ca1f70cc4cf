/*
 * Builds OrderListViewModel instances for Dagger from five providers: navigator, app state,
 * saved-state handle, order repository and common repository. create wraps them in a factory.
 * Every get resolves each provider once and passes the results through newInstance to the
 * constructor. The factory holds only these providers.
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
public final class OrderListViewModel_Factory implements Factory<OrderListViewModel> {
  // No provider is called until get, and each get calls all of them again. Whether instances are
  // reused depends on the providers' bindings.
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private OrderListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  // Arguments are evaluated left to right, navigator first and common repository last. Each call
  // returns a newly constructed OrderListViewModel.
  @Override
  public OrderListViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), orderRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  // This is the sole way to build the factory, since the constructor is private. It does not touch
  // the providers.
  public static OrderListViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new OrderListViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, orderRepositoryProvider, commonRepositoryProvider);
  }

  // The parameter order, with the order repository and then the common repository, must match
  // OrderListViewModel's constructor.
  public static OrderListViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, OrderRepository orderRepository,
      CommonRepository commonRepository) {
    return new OrderListViewModel(navigator, appState, savedStateHandle, orderRepository, commonRepository);
  }
}
