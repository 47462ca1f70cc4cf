/*
 * Builds HuobanCustomerListViewModel for Dagger from four providers: navigator, app state and two
 * Huoban repositories. It takes no saved state handle or Context. create wraps the providers once,
 * and each get call resolves all four and passes them to newInstance, which calls the constructor.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanCustomerListViewModel_Factory implements Factory<HuobanCustomerListViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> storeRepositoryProvider;

  /**
   * Private, so instances come only from create; the providers stay unresolved until get.
   */
  private HuobanCustomerListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> storeRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public HuobanCustomerListViewModel get() {
    // Resolves the providers in the constructor's argument order on every call.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), huobanRepositoryProvider.get(), storeRepositoryProvider.get());
  }

  public static HuobanCustomerListViewModel_Factory create(
      Provider<AppNavigator> navigatorProvider, Provider<AppState> appStateProvider,
      Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> storeRepositoryProvider) {
    // Returns a new factory on every call.
    return new HuobanCustomerListViewModel_Factory(navigatorProvider, appStateProvider, huobanRepositoryProvider, storeRepositoryProvider);
  }

  public static HuobanCustomerListViewModel newInstance(AppNavigator navigator, AppState appState,
      HuobanRepository huobanRepository, HuobanStoreRepository storeRepository) {
    // Passes the arguments unchanged to the constructor, with no checks of its own.
    return new HuobanCustomerListViewModel(navigator, appState, huobanRepository, storeRepository);
  }
}
