/*
 * Builds GiftOrderListViewModel instances from four providers: navigator, app state,
 * SavedStateHandle and gift repository. create() stores the providers, and get() resolves each one
 * and passes the values to newInstance(), which calls the constructor. The field
 * gitfRepositoryProvider feeds the constructor's giftRepository parameter. A new view model is
 * made on every get() call.
 */
package com.telmedor.baozang.app.feature.gift.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.GiftRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GiftOrderListViewModel_Factory implements Factory<GiftOrderListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GiftRepository> gitfRepositoryProvider;

  /**
   * Private so that callers use create(). The providers are only stored here and are not resolved
   * yet.
   */
  private GiftOrderListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GiftRepository> gitfRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gitfRepositoryProvider = gitfRepositoryProvider;
  }

  @Override
  public GiftOrderListViewModel get() {
    // Resolves each provider once per call. The order must stay navigator, app state,
    // SavedStateHandle, repository to match newInstance().
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), gitfRepositoryProvider.get());
  }

  public static GiftOrderListViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GiftRepository> gitfRepositoryProvider) {
    return new GiftOrderListViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, gitfRepositoryProvider);
  }

  /**
   * Static constructor call for callers that already have the four dependencies and need no
   * providers.
   */
  public static GiftOrderListViewModel newInstance(AppNavigator navigator, AppState appState,
      SavedStateHandle savedStateHandle, GiftRepository giftRepository) {
    return new GiftOrderListViewModel(navigator, appState, savedStateHandle, giftRepository);
  }
}
