/*
 * Builds OrderRefundViewModel instances for Dagger. create stores five providers, and each get
 * call takes one value from every provider and passes them in constructor order to newInstance,
 * which calls the view model constructor. newInstance can also be called directly with
 * dependencies already in hand, which skips the providers.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.CommonRepository;
import com.telmedor.baozang.app.core.data.repository.OrderRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderRefundViewModel_Factory implements Factory<OrderRefundViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  /**
   * Private, so instances come only from create. Each provider is stored as given and is not
   * resolved until get runs.
   */
  private OrderRefundViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  /**
   * Returns a new view model on every call because this class caches nothing. Whether the
   * dependencies are shared between view models depends on how each provider is scoped.
   */
  @Override
  public OrderRefundViewModel get() {
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), orderRepositoryProvider.get(), commonRepositoryProvider.get());
  }

  public static OrderRefundViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new OrderRefundViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, orderRepositoryProvider, commonRepositoryProvider);
  }

  /**
   * Argument order must match the OrderRefundViewModel constructor: navigator, app state, saved
   * state handle, order repository, then common repository. get passes them in this same order.
   */
  public static OrderRefundViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, OrderRepository orderRepository,
      CommonRepository commonRepository) {
    return new OrderRefundViewModel(navigator, appState, savedStateHandle, orderRepository, commonRepository);
  }
}
