/*
 * Builds HuobanBankCardAddViewModel instances for Dagger from four providers: AppNavigator,
 * AppState, HuobanRepository and HuobanStoreRepository. create stores the providers in a new
 * factory. get resolves each one and forwards the values to newInstance, which calls the view
 * model constructor.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanBankCardAddViewModel_Factory implements Factory<HuobanBankCardAddViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  /**
   * Private so that factories are only made through create.
   */
  private HuobanBankCardAddViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
  }

  @Override
  public HuobanBankCardAddViewModel get() {
    // Each call asks all four providers once, in constructor parameter order, and returns a new
    // view model.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), huobanRepositoryProvider.get(), huobanStoreRepositoryProvider.get());
  }

  public static HuobanBankCardAddViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    return new HuobanBankCardAddViewModel_Factory(navigatorProvider, appStateProvider, huobanRepositoryProvider, huobanStoreRepositoryProvider);
  }

  /**
   * Static so a caller holding the four dependencies can build the view model without a factory.
   */
  public static HuobanBankCardAddViewModel newInstance(AppNavigator navigator, AppState appState,
      HuobanRepository huobanRepository, HuobanStoreRepository huobanStoreRepository) {
    return new HuobanBankCardAddViewModel(navigator, appState, huobanRepository, huobanStoreRepository);
  }
}
