/*
 * Builds HuobanTreasureOrderListViewModel instances for Dagger from five providers. create()
 * captures the providers without resolving them, and each get() takes one value from every
 * provider and passes them to newInstance(), which invokes the view model's constructor.
 * newInstance() can also be called on its own when the dependencies are already at hand.
 * Resolution therefore happens per get() call, not when the factory is created.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanTreasureOrderListViewModel_Factory implements Factory<HuobanTreasureOrderListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  /**
   * Private, so factories are obtained only through create(); each field holds a provider, not a
   * resolved value.
   */
  private HuobanTreasureOrderListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
  }

  @Override
  public HuobanTreasureOrderListViewModel get() {
    // Fetches from all five providers on each call; whether a dependency is freshly made or shared
    // is decided by its binding, not here.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), savedStateHandleProvider.get(), huobanRepositoryProvider.get(), huobanStoreRepositoryProvider.get());
  }

  public static HuobanTreasureOrderListViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    return new HuobanTreasureOrderListViewModel_Factory(navigatorProvider, appStateProvider, savedStateHandleProvider, huobanRepositoryProvider, huobanStoreRepositoryProvider);
  }

  /**
   * Parameters are passed positionally, so their order must stay navigator, app state, saved state
   * handle, then both repositories.
   */
  public static HuobanTreasureOrderListViewModel newInstance(AppNavigator navigator,
      AppState appState, SavedStateHandle savedStateHandle, HuobanRepository huobanRepository,
      HuobanStoreRepository huobanStoreRepository) {
    return new HuobanTreasureOrderListViewModel(navigator, appState, savedStateHandle, huobanRepository, huobanStoreRepository);
  }
}
