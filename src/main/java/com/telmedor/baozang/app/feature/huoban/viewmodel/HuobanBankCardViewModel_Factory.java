/*
 * Builds HuobanBankCardViewModel instances for Dagger from three providers: AppNavigator, AppState
 * and HuobanStoreRepository. create stores the providers. get resolves each one and hands the
 * values to newInstance, which calls the view model constructor.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanBankCardViewModel_Factory implements Factory<HuobanBankCardViewModel> {
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  /**
   * Private so that factories are only made through create.
   */
  private HuobanBankCardViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
  }

  @Override
  public HuobanBankCardViewModel get() {
    // Each call resolves all three providers in constructor parameter order and returns one new
    // view model.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), huobanStoreRepositoryProvider.get());
  }

  public static HuobanBankCardViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    return new HuobanBankCardViewModel_Factory(navigatorProvider, appStateProvider, huobanStoreRepositoryProvider);
  }

  /**
   * Static so callers holding the three dependencies can construct the view model without
   * providers or a factory.
   */
  public static HuobanBankCardViewModel newInstance(AppNavigator navigator, AppState appState,
      HuobanStoreRepository huobanStoreRepository) {
    return new HuobanBankCardViewModel(navigator, appState, huobanStoreRepository);
  }
}
