/*
 * Supplies CartViewModel instances for Dagger. create captures the four Provider objects once;
 * each get call pulls a value from every provider and passes them to newInstance, which calls the
 * CartViewModel constructor. newInstance can also be called directly with ready-made dependencies,
 * skipping the providers entirely.
 */
package com.telmedor.baozang.app.feature.cart.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.CartRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("unused")
public final class CartViewModel_Factory implements Factory<CartViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Private, so instances come only through create; the providers are stored here but not invoked,
   * so no dependency is resolved until get runs.
   */
  private CartViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CartRepository> cartRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CartViewModel get() {
    // Arguments are pulled in constructor order (navigator, app state, repository, saved state
    // handle), and each call builds a new CartViewModel.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), cartRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CartViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<CartRepository> cartRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CartViewModel_Factory(navigatorProvider, appStateProvider, cartRepositoryProvider, savedStateHandleProvider);
  }

  public static CartViewModel newInstance(AppNavigator navigator, AppState appState,
      CartRepository cartRepository, SavedStateHandle savedStateHandle) {
    return new CartViewModel(navigator, appState, cartRepository, savedStateHandle);
  }
}
