/*
 * Builds CsChatViewModel instances for Dagger. The static create method stores four providers.
 * Each call to get reads all of them and passes the values to newInstance, which invokes the view
 * model constructor. No instance is kept, so every get returns a fresh view model. Whether the
 * customer service repository, app state or context are shared between calls depends on how their
 * providers are scoped.
 */
package com.telmedor.baozang.app.feature.cs.viewmodel;

import android.content.Context;

import com.telmedor.baozang.app.core.data.repository.CustomerServiceRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CsChatViewModel_Factory implements Factory<CsChatViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CustomerServiceRepository> customerServiceRepositoryProvider;

  private final Provider<Context> contextProvider;

  private CsChatViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<CustomerServiceRepository> customerServiceRepositoryProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.customerServiceRepositoryProvider = customerServiceRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CsChatViewModel get() {
    // The argument order (navigator, app state, customer service repository, context) must match
    // both newInstance and the CsChatViewModel constructor. If the constructor changes, this call
    // and newInstance change together.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), customerServiceRepositoryProvider.get(), contextProvider.get());
  }

  public static CsChatViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<CustomerServiceRepository> customerServiceRepositoryProvider,
      Provider<Context> contextProvider) {
    return new CsChatViewModel_Factory(navigatorProvider, appStateProvider, customerServiceRepositoryProvider, contextProvider);
  }

  /**
   * Builds the view model from ready-made dependencies, bypassing the providers.
   */
  public static CsChatViewModel newInstance(AppNavigator navigator, AppState appState,
      CustomerServiceRepository customerServiceRepository, Context context) {
    return new CsChatViewModel(navigator, appState, customerServiceRepository, context);
  }
}
