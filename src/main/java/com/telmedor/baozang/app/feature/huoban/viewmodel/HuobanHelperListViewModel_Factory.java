/*
 * Builds HuobanHelperListViewModel instances for Dagger. It takes the same four dependencies as
 * the helper-add factory: navigator, app state, HuobanRepository and HuobanStoreRepository. create
 * stores the providers. Each get call resolves all four and forwards them to newInstance, which is
 * the single path to the view model's constructor.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanHelperListViewModel_Factory implements Factory<HuobanHelperListViewModel> {
  /**
   * Providers are kept unresolved so that each get call fetches current instances instead of
   * values captured when the factory was created.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  private HuobanHelperListViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
  }

  @Override
  public HuobanHelperListViewModel get() {
    // Arguments must follow newInstance's parameter order. Every call asks each provider again, so
    // any sharing between view models comes from the providers' scopes.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), huobanRepositoryProvider.get(), huobanStoreRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this method is the only way in. Each call wraps the given
   * providers in a new factory, with no caching.
   */
  public static HuobanHelperListViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    return new HuobanHelperListViewModel_Factory(navigatorProvider, appStateProvider, huobanRepositoryProvider, huobanStoreRepositoryProvider);
  }

  public static HuobanHelperListViewModel newInstance(AppNavigator navigator, AppState appState,
      HuobanRepository huobanRepository, HuobanStoreRepository huobanStoreRepository) {
    return new HuobanHelperListViewModel(navigator, appState, huobanRepository, huobanStoreRepository);
  }
}
