/*
 * Builds HuobanHelperAddViewModel instances for Dagger from four providers. create stores the
 * providers. Each get call then pulls one value from every provider and passes them to newInstance
 * in constructor order. newInstance is the only place in this class that calls the view model's
 * constructor, so get and any direct caller build the object the same way.
 */
package com.telmedor.baozang.app.feature.huoban.viewmodel;

import com.telmedor.baozang.app.core.data.repository.HuobanRepository;
import com.telmedor.baozang.app.core.data.repository.HuobanStoreRepository;
import com.telmedor.baozang.app.core.data.state.AppState;
import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HuobanHelperAddViewModel_Factory implements Factory<HuobanHelperAddViewModel> {
  /**
   * Providers are stored unresolved, so dependencies are fetched on each get call rather than when
   * the factory is made.
   */
  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<HuobanRepository> huobanRepositoryProvider;

  private final Provider<HuobanStoreRepository> huobanStoreRepositoryProvider;

  private HuobanHelperAddViewModel_Factory(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appStateProvider = appStateProvider;
    this.huobanRepositoryProvider = huobanRepositoryProvider;
    this.huobanStoreRepositoryProvider = huobanStoreRepositoryProvider;
  }

  @Override
  public HuobanHelperAddViewModel get() {
    // Every provider is queried on each call, so whether two view models share a navigator, state
    // or repository depends only on how those providers are scoped.
    return newInstance(navigatorProvider.get(), appStateProvider.get(), huobanRepositoryProvider.get(), huobanStoreRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this static method is the way to obtain a factory, and each
   * call returns a new factory around the given providers.
   */
  public static HuobanHelperAddViewModel_Factory create(Provider<AppNavigator> navigatorProvider,
      Provider<AppState> appStateProvider, Provider<HuobanRepository> huobanRepositoryProvider,
      Provider<HuobanStoreRepository> huobanStoreRepositoryProvider) {
    return new HuobanHelperAddViewModel_Factory(navigatorProvider, appStateProvider, huobanRepositoryProvider, huobanStoreRepositoryProvider);
  }

  public static HuobanHelperAddViewModel newInstance(AppNavigator navigator, AppState appState,
      HuobanRepository huobanRepository, HuobanStoreRepository huobanStoreRepository) {
    return new HuobanHelperAddViewModel(navigator, appState, huobanRepository, huobanStoreRepository);
  }
}
