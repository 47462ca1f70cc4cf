/*
 * Builds GiftOrderDetailViewModel instances from four providers: navigator, app state,
 * SavedStateHandle and gift repository. create() wraps the providers, and get() resolves them in
 * constructor order before handing the values to newInstance(). Because providers are stored
 * instead of values, every get() call yields a new view model and resolves its dependencies again.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.GiftRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GiftOrderDetailViewModel_Factory implements Factory<GiftOrderDetailViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GiftRepository> giftRepositoryProvider;

  /**
   * Private so that construction goes through create(). The providers are kept as given and are
   * not resolved here.
   */
  private GiftOrderDetailViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GiftRepository> giftRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.giftRepositoryProvider = giftRepositoryProvider;
  }

  @Override
  public GiftOrderDetailViewModel get() {
    // Resolves all four providers on each call. The order must match newInstance() and the
    // constructor: navigator, app state, SavedStateHandle, repository.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), giftRepositoryProvider.get());
  }

  public static GiftOrderDetailViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GiftRepository> giftRepositoryProvider) {
    return new GiftOrderDetailViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, giftRepositoryProvider);
  }

  /**
   * Static constructor wrapper for callers that already hold the dependencies, with no provider
   * lookups.
   */
  public static GiftOrderDetailViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, GiftRepository giftRepository) {
    return new GiftOrderDetailViewModel(navigator, appState, savedStateHandle, giftRepository);
  }
}
